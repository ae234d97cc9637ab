/*
 * Tests the full registration form on the home screen. It covers saving a profile, the spinners
 * that depend on state and industry, the date picker for birth date, and the order of validation
 * messages. After a save, the test waits until the stored user reads Full and checks the server
 * copy. It then reopens the form to see update mode with the saved values.
 */
package com.welnonex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.view.MotionEvent;
import android.view.View;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class RegisterFragTest extends HomeTestCase {

    /**
     * Visiting tab_train first means tab_register is shown anew. The call after saving relies on
     * this to read the newly stored profile.
     */
    private View form() throws Exception {
        tab(R.id.tab_train);
        return tab(R.id.tab_register).getView();
    }

    @Test
    public void registerSavesTheProfileAndNextTimeShowsUpdate() throws Exception {
        quickUser("9000000001");
        startHome();
        View form = form();
        assertEquals(View.VISIBLE, form.findViewById(R.id.btnSubmit_register).getVisibility());
        assertEquals(View.GONE, form.findViewById(R.id.btnUpdate_register).getVisibility());
        assertEquals("Asha", text(form, R.id.fname));
        assertEquals("", text(form, R.id.lname));
        type(form, R.id.lname, "Rao");
        // The date is typed in the same day-month-year form the picker writes.
        type(form, R.id.dob, "05-03-1990");
        type(form, R.id.preferred_companies, "Globex");
        select(form, R.id.sp_state, "Karnataka");
        // City is picked after state, since the state choice sets the city options.
        select(form, R.id.sp_city, "Mysuru");
        select(form, R.id.sp_professional_details, "Graduate");
        select(form, R.id.sp_industry, "KPO");
        select(form, R.id.sp_job_role, "Data Analyst");
        form.findViewById(R.id.btnSubmit_register).performClick();
        // The result of submitting is awaited through preferences, where the stored user gains
        // RegisterStatus Full.
        idleUntil(() -> prefs().getString("userdetailsObj", "").contains("\"RegisterStatus\":\"Full\""));

        JsonObject user = call("NumberRegistration", "{\"MobileNo\":\"9000000001\"}");
        assertEquals("Full", user.get("RegisterStatus").getAsString());
        JsonObject details = user.getAsJsonObject("UserDetails");
        assertEquals("Rao Mysuru Data Analyst Globex", details.get("LastName").getAsString() + " " + details.get("City").getAsString()
                + " " + details.get("JobRole").getAsString() + " " + details.get("PrefCompanies").getAsString());

        // Reopened after saving, the form offers update instead of submit and shows every saved
        // value, including the title and gender set before.
        form = form();
        assertEquals(View.GONE, form.findViewById(R.id.btnSubmit_register).getVisibility());
        assertEquals(View.VISIBLE, form.findViewById(R.id.btnUpdate_register).getVisibility());
        assertEquals("Asha Rao asha@example.com", text(form, R.id.fname) + " " + text(form, R.id.lname) + " " + text(form, R.id.email));
        assertEquals("Ms Female Karnataka Mysuru Graduate KPO Data Analyst", chosen(form, R.id.sp_title) + " " + chosen(form, R.id.sp_gender)
                + " " + chosen(form, R.id.sp_state) + " " + chosen(form, R.id.sp_city) + " " + chosen(form, R.id.sp_professional_details)
                + " " + chosen(form, R.id.sp_industry) + " " + chosen(form, R.id.sp_job_role));
    }

    @Test
    public void stateAndIndustrySwitchTheirListsAndTheDobOpensThePicker() throws Exception {
        signIn("9000000001", "Employee");
        startHome();
        View form = form();
        select(form, R.id.sp_state, "Karnataka");
        // offered reads the stored choices for that key and name, so the city spinner must list
        // exactly Karnataka's cities and the job role spinner exactly KPO's roles.
        assertEquals(offered("StateCityResult", "Karnataka"), options(form, R.id.sp_city));
        select(form, R.id.sp_industry, "KPO");
        assertEquals(offered("ProfessionDetails", "KPO"), options(form, R.id.sp_job_role));

        // The birth date field opens its picker on a touch down, not a click.
        form.findViewById(R.id.dob).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        assertTrue(picker.isShowing());
        // Picker months count from 0, so 2 is March and the field shows 05-03-1990.
        picker.updateDate(1990, 2, 5);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("05-03-1990", text(form, R.id.dob));
    }

    @Test
    public void submitToastsTheFirstMissingFieldInOrder() throws Exception {
        quickUser("9000000001");
        startHome();
        View form = form();
        // Position 0 fails the title and gender checks. Experienced makes company required, and
        // emptying fields and breaking email let each fix below uncover the next check.
        pick(form, R.id.sp_title, 0);
        pick(form, R.id.sp_gender, 0);
        select(form, R.id.sp_professional_type, "Experienced");
        for (int field : new int[]{R.id.fname, R.id.lname, R.id.dob, R.id.company, R.id.preferred_companies}) {
            type(form, field, "");
        }
        type(form, R.id.email, "asha@");
        int submit = R.id.btnSubmit_register;
        assertEquals(app.getString(R.string.valid_title), toastOf(form, submit));
        pick(form, R.id.sp_title, 1);
        assertEquals(app.getString(R.string.valid_gender), toastOf(form, submit));
        pick(form, R.id.sp_gender, 1);
        assertEquals(app.getString(R.string.valid_fname), toastOf(form, submit));
        type(form, R.id.fname, "Asha");
        assertEquals(app.getString(R.string.valid_lname), toastOf(form, submit));
        type(form, R.id.lname, "Rao");
        assertEquals(app.getString(R.string.valid_date), toastOf(form, submit));
        type(form, R.id.dob, "05-03-1990");
        assertEquals(app.getString(R.string.valid_company), toastOf(form, submit));
        type(form, R.id.company, "Acme");
        assertEquals(app.getString(R.string.valid_preferred_company), toastOf(form, submit));
        type(form, R.id.preferred_companies, "Globex");
        assertEquals(app.getString(R.string.valid_email), toastOf(form, submit));
        // Switching to Fresher makes company optional, so with company emptied again the first
        // failure is still email.
        select(form, R.id.sp_professional_type, "Fresher");
        type(form, R.id.company, "");
        assertEquals(app.getString(R.string.valid_email), toastOf(form, submit));
    }
}
