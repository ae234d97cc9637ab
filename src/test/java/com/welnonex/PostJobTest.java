/*
 * Follows one job from the employer's post form to each place it should appear. Those are the
 * server's JobSearch results, the employer's My Jobs list and, after signing in as a seeker, the
 * seeker's Jobs tab. The form is filled through the inherited type and select helpers.
 */
package com.welnonex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import fragments.PostJobEmployerFrag;

import org.junit.Test;

public class PostJobTest extends JobsTestCase {

    @Test
    public void postedJobIsFoundBySearchAndListedInMyJobsAndJobs() throws Exception {
        signIn("9000000001", "Employer");
        EmployerHomeActivity a = employerHome();
        click(a, R.id.tab_post);
        Fragment form = shown(a);
        assertTrue(form instanceof PostJobEmployerFrag);
        type(form.getView(), R.id.job_title, "Java Developer");
        type(form.getView(), R.id.company, "Acme Soft");
        type(form.getView(), R.id.et_description, "Build services");
        type(form.getView(), R.id.skill, "java spring");
        type(form.getView(), R.id.vacancies, "3");
        type(form.getView(), R.id.year, "2");
        select(form.getView(), R.id.industry, "ITO");
        select(form.getView(), R.id.location, "Pune");
        // The confirming toast is awaited before the server is queried.
        assertEquals("Job posted", nextToast(() -> form.getView().findViewById(R.id.btnSubmit).performClick()));

        // Keywords holds one word of the skills typed, spring, and every other filter matches the
        // form, so exactly one job should come back.
        JsonArray found = call("JobSearch", "{\"CompanyName\":\"Acme Soft\",\"Keywords\":\"spring\","
                + "\"Industry\":\"ITO\",\"Experience\":\"2\",\"Location\":\"Pune\"}").getAsJsonArray("JobList");
        assertEquals(1, found.size());
        JsonObject job = found.get(0).getAsJsonObject();
        assertEquals("Java Developer", job.get("JobTitle").getAsString());
        assertEquals("Build services", job.get("JobDescription").getAsString());
        assertEquals("3", job.get("NumberofVacancies").getAsString());

        click(a, R.id.tab_myjob);
        idleUntil(() -> recycler(shown(a)).getAdapter() != null);
        assertEquals("Java Developer", text(row(shown(a), 0), R.id.tx_job_title));

        // Signing in again replaces the stored user, so seekerJobsTab opens as the employee.
        // Seeker rows use job_title, not tx_job_title.
        signIn("9000000002", "Employee");
        HomeActivity seeker = seekerJobsTab();
        assertEquals("Java Developer", text(row(shown(seeker), 0), R.id.job_title));
    }
}
