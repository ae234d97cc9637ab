/*
 * Tests the primary registration form for a signed-in user whose stored record has no
 * RegisterStatus. Each test fills spinners and text fields, clicks submit or skip, and learns the
 * next screen from the recorded intents. It then checks the updated user in preferences and,
 * through NumberRegistration, what the server saved. Validation is checked by clicking submit
 * repeatedly and reading the latest toast.
 */
package com.welnonex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.Robolectric;

public class PrimaryRegistrationTest extends AppTestCase {

    /**
     * The signed-in user carries a RegisterStatus, so it is removed and the record stored again.
     * The form then starts as for a user not yet registered.
     */
    private PrimaryRegistration open(String mobile) throws Exception {
        JsonObject user = signIn(mobile, "Employee");
        user.remove("RegisterStatus");
        prefs().edit().putString("userdetailsObj", user.toString()).commit();
        return Robolectric.buildActivity(PrimaryRegistration.class).setup().get();
    }

    /**
     * Idling lets selection listeners run, such as the one for experience that shows or hides
     * company and CTC.
     */
    private static void pick(PrimaryRegistration form, int spinnerId, int position) {
        ((Spinner) form.findViewById(spinnerId)).setSelection(position);
        idle();
    }

    private static void type(PrimaryRegistration form, int editId, String text) {
        ((EditText) form.findViewById(editId)).setText(text);
    }

    private static String click(PrimaryRegistration form, int buttonId) throws Exception {
        form.findViewById(buttonId).performClick();
        idle();
        // A showing progress dialog means a request is under way, so the wait lasts until a next
        // screen is started; otherwise nothing is awaited.
        if (form.getProgressDialog().isShowing()) {
            idleUntil(() -> shadowOf(form).peekNextStartedActivity() != null);
        }
        Intent next = shadowOf(form).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    /**
     * experience is a spinner position: 2 gives JobType Experienced and 1 gives Fresher in the
     * tests below. The CTC spinners are picked in both cases, though hidden for a fresher.
     */
    private static void fill(PrimaryRegistration form, int experience, String email) {
        pick(form, R.id.title, 1);
        pick(form, R.id.gender, 2);
        pick(form, R.id.experience, experience);
        pick(form, R.id.lacks, 3);
        pick(form, R.id.thousands, 4);
        type(form, R.id.name, "Asha");
        type(form, R.id.email, email);
        type(form, R.id.company, "Acme");
    }

    private JsonObject stored() {
        return JsonParser.parseString(prefs().getString("userdetailsObj", "")).getAsJsonObject();
    }

    /**
     * Looks the user up again by number to read UserDetails as the server holds them.
     */
    private JsonObject onServer(String mobile) throws Exception {
        return call("NumberRegistration", "{\"MobileNo\":\"" + mobile + "\"}").getAsJsonObject("UserDetails");
    }

    @Test
    public void submitRegistersAndOpensHome() throws Exception {
        PrimaryRegistration form = open("9400000001");
        fill(form, 2, "asha@example.com");
        assertEquals(HomeActivity.class.getName(), click(form, R.id.btn_submit));
        // Submitting leaves the stored status Partial, the same as skipping.
        assertEquals("Partial", stored().get("RegisterStatus").getAsString());
        assertEquals("Asha", stored().getAsJsonObject("UserDetails").get("FirstName").getAsString());
        assertEquals("asha@example.com", stored().getAsJsonObject("UserDetails").get("Email").getAsString());
        JsonObject details = onServer("9400000001");
        assertEquals("Acme", details.get("CurrentCompony").getAsString());
        assertEquals("Experienced", details.get("JobType").getAsString());
    }

    @Test
    public void fresherHidesCompanyAndCtcAndSendsThemEmpty() throws Exception {
        PrimaryRegistration form = open("9400000002");
        fill(form, 1, "asha@example.com");
        // For a fresher, company, the CTC label and both CTC spinners are hidden.
        for (int id : new int[]{R.id.company, R.id.tx_ctc, R.id.lacks, R.id.thousands}) {
            assertEquals(View.GONE, form.findViewById(id).getVisibility());
        }
        assertEquals(HomeActivity.class.getName(), click(form, R.id.btn_submit));
        assertEquals("", onServer("9400000002").get("CurrentCompony").getAsString());
        assertEquals("Fresher", onServer("9400000002").get("JobType").getAsString());
    }

    @Test
    public void skipOpensHomeAsPartial() throws Exception {
        PrimaryRegistration form = open("9400000003");
        assertEquals(HomeActivity.class.getName(), click(form, R.id.btn_skip));
        assertEquals("Partial", stored().get("RegisterStatus").getAsString());
    }

    @Test
    public void eachMissingFieldGetsItsToastInOrder() throws Exception {
        PrimaryRegistration form = open("9400000004");
        String ctc = "Please select current ctc";
        // fixes[i] repairs the field behind toasts[i], so each click reveals the next check. The
        // CTC toast appears twice, once for lacks and once for thousands. The last toast, for
        // company, has no fix, which is why fixes is one shorter. A valid email is set first so it
        // never interrupts the order.
        Runnable[] fixes = {
                () -> pick(form, R.id.title, 1), () -> pick(form, R.id.gender, 1),
                () -> pick(form, R.id.experience, 2), () -> pick(form, R.id.lacks, 1),
                () -> pick(form, R.id.thousands, 1), () -> type(form, R.id.name, "Asha")};
        String[] toasts = {app.getString(R.string.valid_title), app.getString(R.string.valid_gender),
                "Please select experience", ctc, ctc, "Please enter valid name", "Please enter valid company"};
        type(form, R.id.email, "asha@example.com");
        for (int i = 0; i < toasts.length; i++) {
            // A failed check must start no activity.
            assertNull(click(form, R.id.btn_submit));
            assertEquals(toasts[i], toast());
            if (i < fixes.length) {
                fixes[i].run();
            }
        }
    }

    @Test
    public void badEmailGetsValidEmail() throws Exception {
        PrimaryRegistration form = open("9400000005");
        fill(form, 2, "asha@example");
        assertNull(click(form, R.id.btn_submit));
        assertEquals(app.getString(R.string.valid_email), toast());
        // The server still holds an empty FirstName, showing nothing was saved.
        assertEquals("", onServer("9400000005").get("FirstName").getAsString());
    }
}
