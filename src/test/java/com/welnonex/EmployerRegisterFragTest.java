/*
 * Tests the employer registration tab, the screen an Employer sees first after sign-in. It covers
 * a full submit that the server then reports back field by field, and the order in which missing
 * fields are toasted. It also checks that an invalid email stops the submit before any request.
 * Each test works on the form fragment kept in form by registerTab.
 */
package com.welnonex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.view.View;

import com.google.gson.JsonObject;

import fragments.EmployerRegisterFrag;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class EmployerRegisterFragTest extends JobsTestCase {
    private static final String MOBILE = "9000000001";
    /**
     * The registration fragment shown on the employer home; set before each test.
     */
    private Fragment form;

    @Before
    public void registerTab() throws Exception {
        signIn(MOBILE, "Employer");
        form = shown(employerHome());
        assertTrue(form instanceof EmployerRegisterFrag);
    }

    /**
     * Fills every field except the phone, which the form already holds from the signed-in mobile.
     */
    private void fillValid() {
        select(form.getView(), R.id.sp_title, "Ms");
        select(form.getView(), R.id.sp_gender, "Female");
        type(form.getView(), R.id.first_name, "Asha");
        type(form.getView(), R.id.last_name, "Rao");
        type(form.getView(), R.id.designation, "HR Head");
        type(form.getView(), R.id.company, "Acme Soft");
        type(form.getView(), R.id.email, "asha@acme.example");
    }

    private View submit() {
        return form.getView().findViewById(R.id.btnSubmit_register);
    }

    @Test
    public void submitRegistersTheEmployer() throws Exception {
        // The phone field starts out with the number used to sign in.
        assertEquals(MOBILE, text(form.getView(), R.id.phone_no));
        fillValid();
        // The toast text is matched exactly as the app spells it.
        assertEquals("Succesfully registered", nextToast(submit()::performClick));
        // NumberRegistration returns what the server stored for this mobile, so each form field is
        // checked against it.
        JsonObject details = call("NumberRegistration", "{\"MobileNo\":\"" + MOBILE + "\"}").getAsJsonObject("UserDetails");
        assertEquals("Ms", details.get("Title").getAsString());
        assertEquals("Female", details.get("Gender").getAsString());
        assertEquals("Asha", details.get("FirstName").getAsString());
        assertEquals("Rao", details.get("LastName").getAsString());
        assertEquals("HR Head", details.get("Designation").getAsString());
        assertEquals("Acme Soft", details.get("CompanyName").getAsString());
        assertEquals("asha@acme.example", details.get("Email").getAsString());
        assertEquals(MOBILE, details.get("PhoneNo").getAsString());
    }

    @Test
    public void eachMissingFieldIsToastedInOrder() {
        // A nine-digit number keeps the phone invalid, so the last check below still fails after
        // every other field is filled.
        type(form.getView(), R.id.phone_no, "900000000");
        // Each submit toasts only the first failing check, so filling one field at a time reveals
        // the order: title, gender, first name, last name, designation, company, then phone.
        assertEquals(app.getString(R.string.valid_title), toastOf(form.getView(), R.id.btnSubmit_register));
        select(form.getView(), R.id.sp_title, "Mr");
        assertEquals(app.getString(R.string.valid_gender), toastOf(form.getView(), R.id.btnSubmit_register));
        select(form.getView(), R.id.sp_gender, "Male");
        assertEquals(app.getString(R.string.valid_fname), toastOf(form.getView(), R.id.btnSubmit_register));
        type(form.getView(), R.id.first_name, "Ravi");
        assertEquals(app.getString(R.string.valid_lname), toastOf(form.getView(), R.id.btnSubmit_register));
        type(form.getView(), R.id.last_name, "Kumar");
        assertEquals(app.getString(R.string.valid_designation), toastOf(form.getView(), R.id.btnSubmit_register));
        type(form.getView(), R.id.designation, "Manager");
        assertEquals(app.getString(R.string.valid_company), toastOf(form.getView(), R.id.btnSubmit_register));
        type(form.getView(), R.id.company, "Acme Soft");
        // The email stays empty, yet the phone toast comes out, so the phone is checked before the
        // email.
        assertEquals(app.getString(R.string.valid_phone), toastOf(form.getView(), R.id.btnSubmit_register));
    }

    @Test
    public void badEmailTakesTheFocusAndSendsNothing() {
        fillValid();
        type(form.getView(), R.id.email, "asha@");
        View email = form.getView().findViewById(R.id.email);
        assertFalse(email.hasFocus());
        // A submit that sends a request shows a progress dialog, so an unchanged dialog count
        // means nothing was sent.
        int dialogs = ShadowDialog.getShownDialogs().size();
        submit().performClick();
        idle();
        // The invalid email field takes the focus instead.
        assertTrue(email.hasFocus());
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
    }
}
