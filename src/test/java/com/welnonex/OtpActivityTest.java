/*
 * Drives OtpActivity after a sign-in has stored the user, whose stored record carries the OTP sent
 * for that number. Tests type digits into the four code fields and press submit or skip. They then
 * read the activity started next, the error dialog or the otpStatus preference. The countdown test
 * advances the main looper's clock, and the SMS test broadcasts a hand-built PDU to check that the
 * fields fill themselves.
 */
package com.welnonex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class OtpActivityTest extends AppTestCase {

    /**
     * signIn runs before the activity is built so userdetailsObj already holds this mobile's OTP
     * and category when the screen starts.
     */
    private OtpActivity open(String mobile, String category) throws Exception {
        signIn(mobile, category);
        return Robolectric.buildActivity(OtpActivity.class).setup().get();
    }

    /**
     * Reads the expected code back from the stored user JSON under OtpNumber.
     */
    private String otp() {
        return JsonParser.parseString(prefs().getString("userdetailsObj", "")).getAsJsonObject().get("OtpNumber").getAsString();
    }

    /**
     * Puts one character in each field, and a shorter code leaves the rest empty. For example,
     * "482" fills code1 to code3 and clears code4.
     */
    private static void type(OtpActivity otp, String code) {
        int[] ids = {R.id.code1, R.id.code2, R.id.code3, R.id.code4};
        for (int i = 0; i < ids.length; i++) {
            ((EditText) otp.findViewById(ids[i])).setText(i < code.length() ? code.substring(i, i + 1) : "");
        }
    }

    /** Idles after the click so ButterKnife's debouncing re-enables clicks for later tests. */
    private static String click(OtpActivity otp, int id) {
        otp.findViewById(id).performClick();
        idle();
        // getNextStartedActivity consumes the recorded intent, so each click reports only what it
        // started itself; null means the screen stayed.
        Intent next = shadowOf(otp).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void rightCodeTakesANewUserToUserSelection() throws Exception {
        OtpActivity otp = open("9000000001", "");
        // Opening the screen must not reveal the code in a toast.
        assertNull("the code is not shown", toast());
        type(otp, otp());
        assertEquals(UserSelection.class.getName(), click(otp, R.id.otpSubmit));
        assertTrue(prefs().getBoolean("otpStatus", false));
    }

    @Test
    public void wrongCodeOrMissingDigitShowsValidOtp() throws Exception {
        OtpActivity otp = open("9000000002", "");
        String right = otp();
        // Changes only the first digit, so the wrong code differs from the right one in one place:
        // a leading 1 becomes 2, any other digit becomes 1.
        String wrong = (right.charAt(0) == '1' ? "2" : "1") + right.substring(1);
        // Both a wrong full code and a three-digit code must start nothing and show the valid_otp
        // dialog. The dialog is dismissed before the next try.
        for (String code : new String[]{wrong, right.substring(0, 3)}) {
            type(otp, code);
            assertNull(code, click(otp, R.id.otpSubmit));
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            assertEquals(app.getString(R.string.valid_otp), ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            idle();
            assertFalse(dialog.isShowing());
        }
        // Failed attempts leave otpStatus unset, not merely false.
        assertFalse(prefs().contains("otpStatus"));
    }

    @Test
    public void existingUsersGoToTheirHome() throws Exception {
        OtpActivity employee = open("9000000003", "Employee");
        type(employee, otp());
        assertEquals(HomeActivity.class.getName(), click(employee, R.id.otpSubmit));
        // A second sign-in and a second screen give each category its own OTP and routing check.
        OtpActivity employer = open("9000000004", "Employer");
        type(employer, otp());
        assertEquals(EmployerHomeActivity.class.getName(), click(employer, R.id.otpSubmit));
    }

    @Test
    public void afterTheCountdownANewUserCanSkip() throws Exception {
        OtpActivity otp = open("9000000005", "");
        // At 44 seconds the countdown has not ended. One more second, at 45, hides submit and
        // shows skip.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(44));
        assertEquals(View.GONE, otp.findViewById(R.id.btn_skip).getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.GONE, otp.findViewById(R.id.otpSubmit).getVisibility());
        assertEquals(View.VISIBLE, otp.findViewById(R.id.btn_skip).getVisibility());
        assertEquals(UserSelection.class.getName(), click(otp, R.id.btn_skip));
        // The default of true makes this fail if the key is absent, so skipping must write
        // otpStatus as false.
        assertFalse(prefs().getBoolean("otpStatus", true));
    }

    @Test
    public void smsFillsTheCodeFields() throws Exception {
        OtpActivity otp = open("9000000006", "");
        Intent sms = new Intent("android.provider.Telephony.SMS_RECEIVED");
        // The pdus extra is an array of byte arrays, the shape the platform's SMS_RECEIVED
        // broadcast uses.
        sms.putExtra("pdus", new Object[]{deliverPdu("+919876543210", "Your OTP: 4821")});
        app.sendBroadcast(sms);
        idle();
        StringBuilder shown = new StringBuilder();
        for (int id : new int[]{R.id.code1, R.id.code2, R.id.code3, R.id.code4}) {
            shown.append(((EditText) otp.findViewById(id)).getText());
        }
        assertEquals("4821", shown.toString());
    }

    /** A 3GPP SMS-DELIVER PDU with no SMSC, an international sender and a GSM 7-bit body. */
    private static byte[] deliverPdu(String sender, String body) {
        ByteArrayOutputStream pdu = new ByteArrayOutputStream();
        String digits = sender.replace("+", "");
        // Zero SMSC length, then the first octet of an SMS-DELIVER.
        pdu.write(0x00);
        pdu.write(0x04);
        // The sender length counts digits, not octets.
        pdu.write(digits.length());
        pdu.write(0x91);
        // Digits go out as BCD with the nibbles of each pair swapped, and an odd count is padded
        // with F. For example, 919876543210 starts with the octet parsed from "19", 0x19.
        String padded = digits.length() % 2 == 0 ? digits : digits + "F";
        for (int i = 0; i < padded.length(); i += 2) {
            pdu.write(Integer.parseInt("" + padded.charAt(i + 1) + padded.charAt(i), 16));
        }
        // Protocol identifier, then data coding scheme, zero for the GSM 7-bit default alphabet.
        pdu.write(0x00);
        pdu.write(0x00);
        // The seven-octet service-centre timestamp field.
        pdu.writeBytes(new byte[]{0x52, 0x10, 0x10, 0x21, 0x43, 0x65, 0x00});
        // User data length is counted in septets, so it equals the character count.
        pdu.write(body.length());
        // acc holds bits not yet written and bits counts them; each char adds seven above them,
        // and full bytes leave from the low end. For "Yo", 0x59 then 0x6F<<7 gives 0x37D9 with 14
        // bits. 0xD9 is written and 0x37 stays with 6 bits.
        int bits = 0;
        int acc = 0;
        for (char c : body.toCharArray()) {
            acc |= (c & 0x7F) << bits;
            bits += 7;
            while (bits >= 8) {
                pdu.write(acc & 0xFF);
                acc >>>= 8;
                bits -= 8;
            }
        }
        // Flushes the leftover bits. The 14-char body has 98 bits, so the loop writes 12 bytes and
        // this writes the 13th.
        if (bits > 0) {
            pdu.write(acc);
        }
        return pdu.toByteArray();
    }
}
