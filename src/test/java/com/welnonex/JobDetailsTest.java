/*
 * Tests the seeker's job details screen, reached by opening the first row of the jobs tab. It
 * covers applying, leaving before the apply answer arrives, a job already applied to, and the
 * refer icon. Before each test, employer 9000000001 posts one job and seeker 9000000002 signs in;
 * me holds the seeker's id, which the JobList checks use.
 */
package com.welnonex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;

import fragments.ContactsFragment;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class JobDetailsTest extends JobsTestCase {
    private String jobId;
    private String me;

    /** A contacts source with no entries, for the phone and the SIM. */
    public static class NoContacts extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
            // One cursor carries both the phone columns and the SIM columns, so the same provider
            // serves both authorities.
            return new MatrixCursor(new String[]{"display_name", "data1", "name", "number"});
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues v) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Before
    public void aJob() throws Exception {
        // jobId lets the refer test check the arguments passed to the contacts screen.
        jobId = postJob(userId("9000000001"), "Java Developer", "Acme Soft", "java", "ITO", "2", "Pune");
        me = signIn("9000000002", "Employee").get("UserRegisterID").getAsString();
    }

    private Fragment openJob() throws Exception {
        HomeActivity a = seekerJobsTab();
        // The posted job is the only one, so row 0 is this job.
        row(shown(a), 0).performClick();
        idle();
        return shown(a);
    }

    @Test
    public void applySendsApplyJobAndShowsApplied() throws Exception {
        Button apply = openJob().getView().findViewById(R.id.btnApply_register);
        assertTrue(apply.isEnabled());
        assertEquals("Applied successfully", nextToast(apply::performClick));
        // A successful apply redraws the button's background in the colour pinned here.
        assertEquals(0xFF81C784, ((BitmapDrawable) apply.getBackground()).getBitmap().getPixel(0, 0));
        // The JSON doubles as the assertion message, so a failure prints what the server returned.
        String list = call("JobList", "{\"UserRegisterID\":\"" + me + "\"}").toString();
        assertTrue(list, list.contains("\"IsUserApplied\":\"Yes\""));
    }

    @Test
    public void leavingBeforeTheAnswerStillApplies() throws Exception {
        Fragment details = openJob();
        details.getView().findViewById(R.id.btnApply_register).performClick();
        // Back is pressed right after the click, before the answer arrives; the test then waits
        // for the latest dialog to close.
        details.getActivity().onBackPressed();
        idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        String list = call("JobList", "{\"UserRegisterID\":\"" + me + "\"}").toString();
        assertTrue(list, list.contains("\"IsUserApplied\":\"Yes\""));
    }

    @Test
    public void jobAlreadyAppliedOpensWithApplyDisabled() throws Exception {
        // The application is recorded on the server before the screen opens, so the disabled
        // button reflects the server's state.
        applyTo(me, jobId);
        assertFalse(openJob().getView().findViewById(R.id.btnApply_register).isEnabled());
    }

    @Test
    public void referIconOpensContactsForThisJob() throws Exception {
        // Both contact authorities return empty cursors, and permission is granted, so the
        // contacts screen can load without rows.
        Robolectric.buildContentProvider(NoContacts.class).create("com.android.contacts");
        Robolectric.buildContentProvider(NoContacts.class).create("icc");
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS);
        Fragment details = openJob();
        details.getView().findViewById(R.id.refer).performClick();
        idle();
        Fragment contacts = details.getFragmentManager().findFragmentById(R.id.containerView);
        assertTrue(contacts instanceof ContactsFragment);
        // The details screen opens contacts in job mode, with flag true and this job's id.
        assertTrue(contacts.getArguments().getBoolean("flag"));
        assertEquals(jobId, contacts.getArguments().getString("jobId"));
        RecyclerView list = contacts.getView().findViewById(R.id.recycler_contacts);
        // Waiting for the adapter lets the contact read finish before the test ends.
        idleUntil(() -> list.getAdapter() != null);
    }
}
