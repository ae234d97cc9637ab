/*
 * Exercises the campus placement form on the home screen, reached through HomeTestCase's tab
 * helper after a user is created and home is started. The form is prefilled from the stored user,
 * then filled or changed through type, select and pick, and submitted. The tests then inspect the
 * PlaceMeRegistration request the test server recorded for that user. One test replaces the stored
 * state and city options before the tab opens, to cover a state with no cities.
 */
package com.welnonex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.view.View;

import com.google.gson.JsonObject;

import org.junit.Test;

public class PlaceFragTest extends HomeTestCase {

    @Test
    public void submitSendsThePlacementApplication() throws Exception {
        // quickUser's name and email appear as the prefilled fname and email, while lname starts
        // empty.
        String id = quickUser("9000000001").get("UserRegisterID").getAsString();
        startHome();
        View form = tab(R.id.tab_campus).getView();
        assertEquals("Asha", text(form, R.id.fname));
        assertEquals("", text(form, R.id.lname));
        assertEquals("asha@example.com", text(form, R.id.email));
        fill(form);
        submit(form, R.id.btnSubmit_placeme);
        // A valid submission shows no toast.
        assertNull(toast());
        JsonObject sent = server.applications(id, "PlaceMeRegistration").get(0);
        // CollegeName and LastName are joined so two fields are checked in one assertion.
        assertEquals("City College Rao", sent.get("CollegeName").getAsString() + " " + sent.get("LastName").getAsString());
        assertEquals("Indian", sent.get("Nationality").getAsString());
        // The form has no date-of-birth field, so DOB must be left out of the request, not sent
        // empty.
        assertFalse(sent.has("DOB"));
    }

    /**
     * Fills every field but fname and email; callers rely on quickUser's prefill for those two to
     * pass validation.
     */
    private static void fill(View form) {
        type(form, R.id.college_name, "City College");
        type(form, R.id.placement_name, "Mr Iyer");
        type(form, R.id.placement_mobile, "9000000099");
        select(form, R.id.sp_title, "Ms");
        select(form, R.id.sp_gender, "Female");
        type(form, R.id.lname, "Rao");
        type(form, R.id.nationality, "Indian");
        type(form, R.id.preferred_company, "Globex");
    }

    @Test
    public void aStateWithNoCitiesIsSentWithNoCity() throws Exception {
        String id = quickUser("9000000001").get("UserRegisterID").getAsString();
        startHome();
        // Written after startHome but before the tab is first shown, so the form reads this
        // one-state map, whose Goa city list is empty.
        prefs().edit().putString("getRegisterDetailsObj", "{\"StateCityResult\":{\"Goa\":[]}}").commit();
        View form = tab(R.id.tab_campus).getView();
        fill(form);
        submit(form, R.id.btnSubmit_placeme);
        JsonObject sent = server.applications(id, "PlaceMeRegistration").get(0);
        assertEquals("Goa", sent.get("State").getAsString());
        // With no city to choose, City is sent as an empty string rather than omitted.
        assertEquals("", sent.get("City").getAsString());
    }

    @Test
    public void submitToastsTheFirstMissingFieldInOrder() throws Exception {
        quickUser("9000000001");
        startHome();
        View form = tab(R.id.tab_campus).getView();
        // Clearing fname and breaking email make those fail too, so each fix below uncovers the
        // next check. The order is college, placement name, placement mobile, title, gender, first
        // name, last name, nationality, preferred company, then email.
        type(form, R.id.fname, "");
        type(form, R.id.email, "asha@");
        int submit = R.id.btnSubmit_placeme;
        assertEquals(app.getString(R.string.valid_collegeName), toastOf(form, submit));
        type(form, R.id.college_name, "City College");
        assertEquals(app.getString(R.string.valid_poName), toastOf(form, submit));
        type(form, R.id.placement_name, "Mr Iyer");
        assertEquals(app.getString(R.string.valid_poMob), toastOf(form, submit));
        type(form, R.id.placement_mobile, "9000000099");
        assertEquals(app.getString(R.string.valid_title), toastOf(form, submit));
        // Position 1 clears the title check; gender below is picked the same way.
        pick(form, R.id.sp_title, 1);
        assertEquals(app.getString(R.string.valid_gender), toastOf(form, submit));
        pick(form, R.id.sp_gender, 1);
        assertEquals(app.getString(R.string.valid_fname), toastOf(form, submit));
        type(form, R.id.fname, "Asha");
        assertEquals(app.getString(R.string.valid_lname), toastOf(form, submit));
        type(form, R.id.lname, "Rao");
        assertEquals(app.getString(R.string.valid_nationality), toastOf(form, submit));
        type(form, R.id.nationality, "Indian");
        assertEquals(app.getString(R.string.valid_preferred_company), toastOf(form, submit));
        type(form, R.id.preferred_company, "Globex");
        // Email is checked last, so the broken "asha@" is reported only once every other field
        // passes.
        assertEquals(app.getString(R.string.valid_email), toastOf(form, submit));
    }
}
