/*
 * Exercises the training form on the home screen's train tab. A complete form must reach the
 * server as a TrainMeRegistration that carries the chosen course. An incomplete form must toast
 * the message for its first missing field. Each test first creates a user and opens the home
 * screen through inherited helpers, then works on the tab's view.
 */
package com.welnonex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;

import com.google.gson.JsonObject;

import org.junit.Test;

public class TrainFragTest extends HomeTestCase {

    @Test
    public void submitSendsTheTrainingApplication() throws Exception {
        String id = quickUser("9000000001").get("UserRegisterID").getAsString();
        startHome();
        View form = tab(R.id.tab_train).getView();
        // The form comes prefilled from the user's details: first name and email are filled in and
        // the last name is left empty.
        assertEquals("Asha", text(form, R.id.fname));
        assertEquals("", text(form, R.id.lname));
        assertEquals("asha@example.com", text(form, R.id.email));
        select(form, R.id.sp_courses, "voiceprocess");
        // Choosing a course must reload the city spinner with the cities offered for that course
        // under CourcesCities.
        assertEquals(offered("CourcesCities", "voiceprocess"), options(form, R.id.sp_course_city));
        select(form, R.id.sp_title, "Ms");
        select(form, R.id.sp_gender, "Female");
        type(form, R.id.lname, "Rao");
        type(form, R.id.nationality, "Indian");
        type(form, R.id.dob, "05-03-1990");
        type(form, R.id.skills, "Excel");
        submit(form, R.id.btnSubmit_trainme);
        // No toast means every check passed; the body the server stored is then read back to
        // confirm that the course and the typed last name went with it.
        assertNull(toast());
        JsonObject sent = server.applications(id, "TrainMeRegistration").get(0);
        assertEquals("voiceprocess Rao", sent.get("Course").getAsString() + " " + sent.get("LastName").getAsString());
    }

    @Test
    public void submitToastsTheFirstMissingFieldInOrder() throws Exception {
        quickUser("9000000001");
        startHome();
        View form = tab(R.id.tab_train).getView();
        // The first name is cleared and the email made invalid so every check fails at first. Each
        // step fixes the field just reported and expects the next message, which fixes the order:
        // title, gender, first name, last name, nationality, date, skills, email.
        type(form, R.id.fname, "");
        type(form, R.id.email, "asha@");
        int submit = R.id.btnSubmit_trainme;
        assertEquals(app.getString(R.string.valid_title), toastOf(form, submit));
        pick(form, R.id.sp_title, 1);
        assertEquals(app.getString(R.string.valid_gender), toastOf(form, submit));
        pick(form, R.id.sp_gender, 1);
        assertEquals(app.getString(R.string.valid_fname), toastOf(form, submit));
        type(form, R.id.fname, "Asha");
        assertEquals(app.getString(R.string.valid_lname), toastOf(form, submit));
        type(form, R.id.lname, "Rao");
        assertEquals(app.getString(R.string.valid_nationality), toastOf(form, submit));
        type(form, R.id.nationality, "Indian");
        assertEquals(app.getString(R.string.valid_date), toastOf(form, submit));
        type(form, R.id.dob, "05-03-1990");
        assertEquals(app.getString(R.string.valid_skills), toastOf(form, submit));
        type(form, R.id.skills, "Excel");
        assertEquals(app.getString(R.string.valid_email), toastOf(form, submit));
    }
}
