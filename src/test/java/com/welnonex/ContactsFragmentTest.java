/*
 * Tests the contacts screen: how it lists phone and SIM contacts, ticks rows, toggles select-all,
 * filters by search, and sends a referral when done. Each test signs in an employee and registers
 * fake contact providers through HomeTestCase.contacts. It then opens the screen in one of two
 * ways: from the refer screen's add item, or as a fragment carrying "flag" and "jobId" arguments.
 * The resulting RecyclerView is kept in list for the row helpers. Each referral is checked by
 * asking the server's ReferAndEarnDetails for the signed-in user's entries.
 */
package com.welnonex;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Filterable;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import fragments.ContactsFragment;
import fragments.ReferFrag;

public class ContactsFragmentTest extends HomeTestCase {
    /**
     * zoe, Amit and bob carry the same ten digits behind different prefixes, spaces and brackets.
     * The tests expect a single row for them, "zoe 9876543210", with names ordered regardless of
     * case, as in amy, Carl, zoe.
     */
    private static final String[][] PHONE = {{"zoe", "0091 98765-43210"}, {"Carl", "9000000002"}, {"Amit", "098765 43210"}};
    private static final String[][] SIM = {{"bob", "+91 (98765) 43210"}, {"amy", "9000000003"}};

    private String userId;
    private RecyclerView list;

    /**
     * READ_CONTACTS is granted before startHome, so the add item on the landing refer screen can
     * read the providers at once; sim may be null for a device with no SIM contacts.
     */
    private void openFromRefer(String[][] sim) throws Exception {
        userId = signIn("9000000001", "Employee").get("UserRegisterID").getAsString();
        contacts(PHONE, sim);
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS);
        startHome();
        shadowOf(home).clickMenuItem(R.id.btn_add);
        list = contactList();
    }

    /**
     * Adds the screen by hand under the tag "ReferandEarnFrag" with flag true and the job id, and
     * pushes it on the back stack so the screen underneath returns once it closes.
     */
    private void openForJob(String jobId) throws Exception {
        userId = signIn("9000000001", "Employee").get("UserRegisterID").getAsString();
        contacts(PHONE, SIM);
        startHome();
        ContactsFragment contacts = new ContactsFragment();
        Bundle args = new Bundle();
        args.putBoolean("flag", true);
        args.putString("jobId", jobId);
        contacts.setArguments(args);
        home.getSupportFragmentManager().beginTransaction()
                .add(R.id.containerView, contacts, "ReferandEarnFrag").addToBackStack(null).commit();
        list = contactList();
    }

    private Menu menu() {
        return ((Toolbar) home.findViewById(R.id.toolbar)).getMenu();
    }

    private void tap(int itemId) {
        menu().performIdentifierAction(itemId, 0);
        idle();
    }

    /**
     * row binds a fresh holder, so this click goes through the adapter's bound listener and
     * changes the adapter's own tick state.
     */
    private void tick(int position) {
        ((CheckBox) row(list, position).findViewById(R.id.cbContactSelected)).performClick();
    }

    /**
     * Rebinds every row, so each value comes from the adapter's state rather than from a view kept
     * earlier.
     */
    private List<Boolean> ticks() {
        List<Boolean> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            out.add(((CheckBox) row(list, i).findViewById(R.id.cbContactSelected)).isChecked());
        }
        return out;
    }

    private List<String> shownContacts() {
        return rows(list, R.id.contact_name, R.id.contact_number);
    }

    /**
     * Returned as JSON text so a test can compare the whole stored array, names and numbers
     * included.
     */
    private String referred() throws Exception {
        return call("ReferAndEarnDetails", "{\"UserRegisterID\":\"" + userId + "\"}").get("ReferAndDetails").toString();
    }

    @Test
    public void listsSelectsAndSearchesThePhoneAndSimContacts() throws Exception {
        openFromRefer(SIM);
        assertEquals(asList("amy 9000000003", "Carl 9000000002", "zoe 9876543210"), shownContacts());

        // One ticked row, then two select-all taps: the first ticks all three rows and the second
        // clears all three, so select-all toggles rather than only adding.
        tick(0);
        tap(R.id.btn_selectall);
        assertEquals(asList(true, true, true), ticks());
        tap(R.id.btn_selectall);
        assertEquals(asList(false, false, false), ticks());
        tap(R.id.btn_done);
        // Done with nothing ticked only raises the valid_contacts toast.
        assertEquals(app.getString(R.string.valid_contacts), toast());

        ((SearchView) menu().findItem(R.id.btn_searchjob).getActionView()).setQuery("cAR", false);
        // Filtering finishes after setQuery returns, so the test waits for the count to drop;
        // "cAR" matching Carl shows the search ignores case.
        idleUntil(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(asList("Carl 9000000002"), shownContacts());
        // A one-slot array lets the filter callback lambda record the match count; -1 means no
        // answer yet.
        int[] matches = {-1};
        ((Filterable) list.getAdapter()).getFilter().filter("xyz", count -> matches[0] = count);
        idleUntil(() -> matches[0] == 0);
        // After a filter that matches nothing, the list still shows the previous result.
        assertEquals(asList("Carl 9000000002"), shownContacts());
    }

    @Test
    public void aDeviceWithoutSimContactsListsThePhonesOwn() throws Exception {
        openFromRefer(null);
        assertEquals(asList("Carl 9000000002", "zoe 9876543210"), shownContacts());
    }

    @Test
    public void fromReferDoneAsksAProcessNameThenRefersAndCloses() throws Exception {
        openFromRefer(SIM);
        tick(0);
        tap(R.id.btn_done);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(app.getString(R.string.valid_process), toast());

        tap(R.id.btn_done);
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) ask.findViewById(R.id.editTextDialogUserInput)).setText("Voice");
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleUntil(() -> shown() instanceof ReferFrag);
        // Only amy, the ticked first row, is sent, with the number as listed.
        assertEquals("[{\"Name\":\"amy\",\"MobileNumber\":\"9000000003\"}]", referred());
    }

    @Test
    public void fromAJobDoneRefersAtOnceAndCloses() throws Exception {
        // Opened for a job, done sends the referral straight away with no process-name dialog; row
        // 1 is Carl.
        openForJob("7");
        tick(1);
        tap(R.id.btn_done);
        idleUntil(() -> !(shown() instanceof ContactsFragment));
        assertEquals("[{\"Name\":\"Carl\",\"MobileNumber\":\"9000000002\"}]", referred());
    }

    @Test
    public void aFailedReferralLeavesNoProgressDialog() throws Exception {
        openForJob("7");
        tick(1);
        // Stopping the server makes the referral request fail, and resetting toasts first ensures
        // the awaited toast is that failure's.
        server.stop();
        ShadowToast.reset();
        tap(R.id.btn_done);
        idleUntil(() -> toast() != null);
        assertTrue(shown() instanceof ContactsFragment);
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof ProgressDialog && d.isShowing()));
    }
}
