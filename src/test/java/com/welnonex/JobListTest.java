/*
 * Tests the seeker's jobs tab and job search. Before each test, one employer posts a Java job in
 * Pune and a support job in Mumbai, and a seeker signs in. Tests open the tab through
 * JobsTestCase.seekerJobsTab, read rows with its row and text helpers, and open details by
 * clicking a row's main_layout. Search is reached through the btn_searchjob menu item and its
 * form, and the search ends on a results screen or a toast.
 */
package com.welnonex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.view.View;

import fragments.EmployeeJobDetailsFragment;
import fragments.JobSearchQueryFrag;
import fragments.JobSearchResultFrag;

import org.junit.Before;
import org.junit.Test;

public class JobListTest extends JobsTestCase {

    @Before
    public void twoJobs() throws Exception {
        String boss = userId("9000000001");
        // The arguments are title, company, skills, industry, years and city; the assertions below
        // read them back from the list and details.
        postJob(boss, "Java Developer", "Acme Soft", "java spring", "ITO", "2", "Pune");
        postJob(boss, "Support Lead", "Globex", "voice", "BPO", "4", "Mumbai");
        signIn("9000000002", "Employee");
    }

    @Test
    public void jobsTabListsEachJobAndRowOpensItsDetails() throws Exception {
        HomeActivity a = seekerJobsTab();
        Fragment list = shown(a);
        // Both posted jobs are listed, and row 1 is the one posted second.
        assertEquals(2, rowCount(list));
        View second = row(list, 1);
        assertEquals("Support Lead", text(second, R.id.job_title));
        assertEquals("Globex", text(second, R.id.job_company));

        second.findViewById(R.id.main_layout).performClick();
        idle();
        Fragment details = shown(a);
        assertTrue(details instanceof EmployeeJobDetailsFragment);
        View v = details.getView();
        // The description the test expects is the title followed by " role".
        assertEquals("Support Lead role", text(v, R.id.tx_job_desc));
        assertEquals("Globex", text(v, R.id.tx_company));
        assertEquals("BPO", text(v, R.id.tx_industry));
        assertEquals("4", text(v, R.id.tx_experience));
        assertEquals("Mumbai", text(v, R.id.tx_location));
        assertEquals("voice", text(v, R.id.tx_skill));
        assertEquals("2", text(v, R.id.tx_vacancy));
    }

    /**
     * Opens the search form from the menu and fills every field; the industry, experience and city
     * values must be options the spinners hold.
     */
    private Fragment searchForm(HomeActivity a, String company, String skills, String industry, String years, String city) {
        shadowOf(a).clickMenuItem(R.id.btn_searchjob);
        idle();
        Fragment form = shown(a);
        assertTrue(form instanceof JobSearchQueryFrag);
        type(form.getView(), R.id.company_name, company);
        type(form.getView(), R.id.skills, skills);
        select(form.getView(), R.id.industry, industry);
        select(form.getView(), R.id.experience, years);
        select(form.getView(), R.id.location, city);
        return form;
    }

    @Test
    public void searchListsMatchingJobsAndRowOpensItsDetails() throws Exception {
        HomeActivity a = seekerJobsTab();
        // Company "acme", skill "java", ITO, 3 years and Pune match only the Acme job.
        Fragment form = searchForm(a, "acme", "java", "ITO", "3", "Pune");
        form.getView().findViewById(R.id.btn_submit).performClick();
        // The results screen appears only once the search answer arrives, so the test waits for
        // it.
        idleUntil(() -> shown(a) instanceof JobSearchResultFrag);
        Fragment results = shown(a);
        assertEquals(1, rowCount(results));
        View first = row(results, 0);
        assertEquals("Java Developer", text(first, R.id.job_title));

        first.findViewById(R.id.main_layout).performClick();
        idle();
        assertTrue(shown(a) instanceof EmployeeJobDetailsFragment);
        assertEquals("Acme Soft", text(shown(a).getView(), R.id.tx_company));
    }

    @Test
    public void searchWithoutStoredOptionsSearchesByTheRest() throws Exception {
        HomeActivity a = seekerJobsTab();
        // Replacing the stored options with "{}" leaves the form without the server's lists, so
        // only skills and experience are set.
        prefs().edit().putString("getRegisterDetailsObj", "{}").commit();
        shadowOf(a).clickMenuItem(R.id.btn_searchjob);
        idle();
        View form = shown(a).getView();
        type(form, R.id.skills, "voice");
        select(form, R.id.experience, "4");
        form.findViewById(R.id.btn_submit).performClick();
        idleUntil(() -> shown(a) instanceof JobSearchResultFrag);
        assertEquals(1, rowCount(shown(a)));
        assertEquals("Support Lead", text(row(shown(a), 0), R.id.job_title));
    }

    @Test
    public void searchMatchingNothingSaysNoJobs() throws Exception {
        HomeActivity a = seekerJobsTab();
        // No job matches an empty company with java, ITO, 1 year and Pune, so the search raises
        // the "No Jobs available" toast.
        Fragment form = searchForm(a, "", "java", "ITO", "1", "Pune");
        assertEquals("No Jobs available", nextToast(() -> form.getView().findViewById(R.id.btn_submit).performClick()));
        // The visible screen then lists no rows.
        assertEquals(0, rowCount(shown(a)));
    }
}
