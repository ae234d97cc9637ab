/*
 * Drives the Register activity through its three outcomes: a ten-digit number that is registered
 * and opens OtpActivity, a nine-digit number that is stopped by a dialog, and a server that cannot
 * be reached, which ends in a toast. Each test starts with submit, which types the number and
 * clicks submit. It then checks the activity started next, the user details saved in shared
 * preferences and the state of the progress dialog.
 */
package com.welnonex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.ServerSocket;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import app.Config;

public class RegisterTest extends AppTestCase {

    private Register submit(String mobile) {
        // The grant is made before buildActivity so that the screen already holds READ_SMS from
        // its first lifecycle call.
        shadowOf(app).grantPermissions(Manifest.permission.READ_SMS);
        Register register = Robolectric.buildActivity(Register.class).setup().get();
        ((EditText) register.findViewById(R.id.etMob)).setText(mobile);
        register.findViewById(R.id.btnSubmit).performClick();
        idle();
        return register;
    }

    @Test
    public void tenDigitsRegisterAndOpenOtp() throws Exception {
        Register register = submit("9123456789");
        // The registration answer does not arrive during the first idle, so the test waits for a
        // started activity; peek leaves that intent in place for the next line to take.
        idleUntil(() -> shadowOf(register).peekNextStartedActivity() != null);
        assertEquals(OtpActivity.class.getName(), shadowOf(register).getNextStartedActivity().getComponent().getClassName());
        assertEquals("9123456789", prefs().getString("userMobileNo", null));
        JsonObject stored = JsonParser.parseString(prefs().getString("userdetailsObj", "")).getAsJsonObject();
        // The OTP is checked only for being exactly four digits, since the test cannot know its
        // value.
        assertTrue(stored.get("OtpNumber").getAsString().matches("\\d{4}"));
        // Registering the same number again must give back the UserRegisterID the screen saved;
        // the stored user must also be marked as new.
        JsonObject onServer = call("NumberRegistration", "{\"MobileNo\":\"9123456789\"}");
        assertEquals(onServer.get("UserRegisterID"), stored.get("UserRegisterID"));
        assertEquals("No", stored.get("UserAlreadyExist").getAsString());
        assertFalse(register.getProgressDialog().isShowing());
    }

    @Test
    public void nineDigitsShowValidPhoneUntilItsButton() {
        Register register = submit("912345678");
        // A nine-digit number must not go further: a dialog with the valid_phone text appears
        // instead. Its positive button must close the dialog without starting an activity or
        // saving user details.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.valid_phone),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(register).getNextStartedActivity());
        assertFalse(prefs().contains("userdetailsObj"));
    }

    @Test
    public void noServerToastsNoConnectionAndStays() throws Exception {
        // Binding to port 0 takes a free port, and closing the socket at once leaves nothing
        // listening there, so a request to that address fails to connect.
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty("server.url", "http://localhost:" + closed.getLocalPort());
        }
        Register register = submit("9123456780");
        idleUntil(() -> Config.NO_INTERNET_CONNECTION.equals(toast()));
        // The progress dialog must still be the latest dialog, so the failure opens no other
        // dialog, and it must be dismissed.
        assertSame(register.getProgressDialog(), ShadowDialog.getLatestDialog());
        assertFalse(register.getProgressDialog().isShowing());
        assertNull(shadowOf(register).getNextStartedActivity());
        assertFalse(register.isFinishing());
        assertFalse(prefs().contains("userdetailsObj"));
    }
}
