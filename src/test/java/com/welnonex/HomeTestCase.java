/*
 * Gives seeker home-screen tests a shared base. startHome builds HomeActivity and waits until a
 * fragment shows and no progress dialog remains. shown, tab and contactList then read the visible
 * screen from the stored home. Rows of a RecyclerView are read by binding fresh view holders, so
 * they don't depend on layout. contacts registers Contacts providers under the phone and SIM
 * authorities, and the contacts screen reads those before any test opens it.
 */
package com.welnonex;

import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.JsonObject;

import fragments.ContactsFragment;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** HomeActivity for a signed-in seeker: its tabs and forms, and the phone and SIM contacts a test gives. */
public abstract class HomeTestCase extends AppTestCase {
    /**
     * Set by startHome; shown, tab and contactList read it, so startHome must run first.
     */
    protected HomeActivity home;

    /** A seeker as PrimaryRegistration leaves one: quick details stored, RegisterStatus Partial. */
    protected JsonObject quickUser(String mobile) throws Exception {
        String id = signIn(mobile, "Employee").get("UserRegisterID").getAsString();
        call("QuickRegister", "{\"UserRegisterID\":\"" + id + "\",\"Name\":\"Asha\",\"Email\":\"asha@example.com\","
                + "\"JobType\":\"Experienced\",\"Gender\":\"Female\",\"Title\":\"Ms\",\"CurrentCompony\":\"Acme\"}");
        // Signs in again so the returned details show the state QuickRegister left.
        return signIn(mobile, "Employee");
    }

    protected HomeActivity startHome() throws Exception {
        // setup takes the activity through create, start and resume; the test then waits for the
        // first fragment and for its requests to settle.
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        idleUntil(() -> shown() != null);
        settle();
        return home;
    }

    /** Waits while a progress dialog shows, as it keeps the user from tapping on. */
    protected static void settle() throws Exception {
        idleUntil(() -> ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof ProgressDialog && d.isShowing()));
    }

    protected Fragment shown() {
        return shown(home);
    }

    protected Fragment tab(int tabId) throws Exception {
        // Clicks the tab, runs what it posts, and waits out any request before reading the new
        // screen.
        home.findViewById(tabId).performClick();
        idle();
        settle();
        return shown();
    }

    /** The contacts screen's list, once the contacts have been read into it. */
    protected RecyclerView contactList() throws Exception {
        // The adapter is set only once the contacts are read, so the test waits for both the
        // fragment and its adapter.
        idleUntil(() -> shown() instanceof ContactsFragment
                && ((RecyclerView) shown().getView().findViewById(R.id.recycler_contacts)).getAdapter() != null);
        return shown().getView().findViewById(R.id.recycler_contacts);
    }

    /** Each row of the list bound as the screen binds it, its texts joined by " ". */
    protected static List<String> rows(RecyclerView list, int... textIds) {
        RecyclerView.Adapter adapter = list.getAdapter();
        List<String> out = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            out.add(texts(row(list, i), textIds));
        }
        return out;
    }

    /**
     * Creating and binding a holder directly gives a row for any position, even one never laid
     * out; the raw Adapter type is why the unchecked warning is suppressed.
     */
    @SuppressWarnings("unchecked")
    protected static View row(RecyclerView list, int position) {
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    /**
     * Joins the texts with single spaces and no leading one: contact_name "Carl" and
     * contact_number "9000000002" give "Carl 9000000002".
     */
    private static String texts(View view, int... textIds) {
        StringBuilder s = new StringBuilder();
        for (int id : textIds) {
            s.append(s.length() == 0 ? "" : " ").append(((TextView) view.findViewById(id)).getText());
        }
        return s.toString();
    }

    /** The option list the server gives under list and key. */
    protected List<String> offered(String list, String key) throws Exception {
        List<String> out = new ArrayList<>();
        // Asks the server afresh, so the list reflects its current options rather than those
        // stored in prefs.
        call("getFieldsDetailsForRegisterMe", "{}").getAsJsonObject(list).getAsJsonArray(key).forEach(e -> out.add(e.getAsString()));
        return out;
    }

    /** Taps the button and waits for the answer to the request it sends. */
    protected static void submit(View form, int buttonId) throws Exception {
        // Clearing toasts first ensures any toast a test reads later comes from this request.
        ShadowToast.reset();
        form.findViewById(buttonId).performClick();
        Dialog progress = ShadowDialog.getLatestDialog();
        // A showing progress dialog right after the click proves a request was sent; the wait then
        // lasts until its answer hides it.
        assertTrue(progress instanceof ProgressDialog && progress.isShowing());
        idleUntil(() -> !progress.isShowing());
    }

    protected static String chosen(View form, int spinnerId) {
        // String.valueOf gives "null" when the spinner has nothing selected.
        return String.valueOf(((Spinner) form.findViewById(spinnerId)).getSelectedItem());
    }

    /** Registers the phone's contacts and the SIM's (null: the device has none): each pair is name, number. */
    protected static void contacts(String[][] phone, String[][] sim) {
        // Phone contacts are served under "com.android.contacts" with the columns display_name and
        // data1; SIM contacts under "icc" with name and number.
        Robolectric.buildContentProvider(Contacts.class).create("com.android.contacts").get()
                .set(new String[]{"display_name", "data1"}, phone);
        // With sim null no provider is registered for "icc", as on a device without a SIM.
        if (sim != null) {
            Robolectric.buildContentProvider(Contacts.class).create("icc").get()
                    .set(new String[]{"name", "number"}, sim);
        }
    }

    /**
     * A content provider that answers every query with the rows given to set, whatever the uri,
     * projection, selection or sort; set must run before any query, as columns and rows start
     * null.
     */
    public static class Contacts extends ContentProvider {
        private String[] columns;
        private String[][] rows;

        void set(String[] columns, String[][] rows) {
            this.columns = columns;
            this.rows = rows;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // A new cursor per query, so each read starts at the first row.
            MatrixCursor cursor = new MatrixCursor(columns);
            for (String[] row : rows) {
                cursor.addRow(row);
            }
            return cursor;
        }

        /**
         * Returning true marks the provider as loaded.
         */
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
