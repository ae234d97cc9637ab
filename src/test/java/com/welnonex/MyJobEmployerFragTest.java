/*
 * Checks the employer's My Jobs tab. Jobs and applications are set up through JobsTestCase's
 * server calls before the home screen opens. The tab's list, its row clicks and its empty case are
 * then read from the views.
 */
package com.welnonex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;

import fragments.EmployeeJobDetailsFragment;
import fragments.EmployerApplicantDetailsFragment;

import org.junit.Test;

public class MyJobEmployerFragTest extends JobsTestCase {

    /**
     * Clicks My Jobs and waits until the shown fragment's list has an adapter before returning it,
     * so row counts and rows are read from loaded data.
     */
    private Fragment myJobsTab(EmployerHomeActivity a) throws Exception {
        click(a, R.id.tab_myjob);
        idleUntil(() -> recycler(shown(a)).getAdapter() != null);
        return shown(a);
    }

    @Test
    public void listsOnlyThisEmployersJobsAndRowOpensDetails() throws Exception {
        // A job posted by another user before sign-in must stay out of this employer's list, which
        // the single-row count below checks.
        postJob(userId("9000000009"), "Other Job", "Initech", "c", "KPO", "1", "Pune");
        String me = signIn("9000000001", "Employer").get("UserRegisterID").getAsString();
        postJob(me, "Java Developer", "Acme Soft", "java", "ITO", "2", "Pune");
        EmployerHomeActivity a = employerHome();
        Fragment jobs = myJobsTab(a);
        assertEquals(1, rowCount(jobs));
        assertEquals("Java Developer", text(row(jobs, 0), R.id.tx_job_title));
        assertEquals("Acme Soft", text(row(jobs, 0), R.id.tx_companyname));

        // The click goes to main_layout inside the row, not to the row view itself. The details
        // screen then shows the description postJob built, the title plus " role".
        row(jobs, 0).findViewById(R.id.main_layout).performClick();
        idle();
        assertTrue(shown(a) instanceof EmployeeJobDetailsFragment);
        assertEquals("Java Developer role", text(shown(a).getView(), R.id.tx_job_desc));
    }

    @Test
    public void applicantsIconListsThatJobsApplicants() throws Exception {
        String me = signIn("9000000001", "Employer").get("UserRegisterID").getAsString();
        applyTo(userId("9000000002"), postJob(me, "First", "Acme Soft", "java", "ITO", "2", "Pune"));
        applyTo(userId("9000000003"), postJob(me, "Second", "Acme Soft", "voice", "BPO", "1", "Pune"));
        EmployerHomeActivity a = employerHome();
        // Row 1 is the second job posted, "Second", so only its applicant, 9000000003, should be
        // listed.
        row(myJobsTab(a), 1).findViewById(R.id.img_applicants).performClick();
        idle();
        Fragment applicants = shown(a);
        assertTrue(applicants instanceof EmployerApplicantDetailsFragment);
        assertEquals(1, rowCount(applicants));
        assertEquals("9000000003", text(row(applicants, 0), R.id.tx_number));
    }

    @Test
    public void noJobsPostedSaysNotFound() throws Exception {
        signIn("9000000001", "Employer");
        EmployerHomeActivity a = employerHome();
        // The tab is clicked directly rather than through myJobsTab, whose wait is for an adapter.
        // nextToast instead waits for the toast count to rise.
        assertEquals("Job Details not found", nextToast(() -> click(a, R.id.tab_myjob)));
    }
}
