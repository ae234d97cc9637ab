package com.welnonex;

import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonObject;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Jobs set up on the server, the home screens, and reading the screens they show. */
abstract class JobsTestCase extends AppTestCase {

    protected String userId(String mobile) throws Exception {
        return call("NumberRegistration", "{\"MobileNo\":\"" + mobile + "\"}").get("UserRegisterID").getAsString();
    }

    /** Posts a job described as title, company, skills, industry, experience, location; gives its JobId. */
    protected String postJob(String employerId, String... v) throws Exception {
        JsonObject job = new JsonObject();
        job.addProperty("UserRegisterID", employerId);
        String[] keys = {"JobTitle", "CompanyName", "KeySkills", "Industry", "Experience", "Location"};
        for (int i = 0; i < keys.length; i++) {
            job.addProperty(keys[i], v[i]);
        }
        job.addProperty("JobDescription", v[0] + " role");
        job.addProperty("NumberofVacancies", "2");
        return call("PostJob", job.toString()).get("JobId").getAsString();
    }

    protected void applyTo(String userId, String jobId) throws Exception {
        call("ApplyJob", "{\"UserRegisterID\":\"" + userId + "\",\"JobId\":\"" + jobId + "\"}");
    }

    /** HomeActivity of the signed-in seeker, on the Jobs tab with the list loaded. */
    protected HomeActivity seekerJobsTab() throws Exception {
        ShadowToast.reset();
        HomeActivity a = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The Refer tab opens first; its answer is awaited before the tab is left.
        idleUntil(() -> toast() != null);
        click(a, R.id.tab_joblist);
        idleUntil(() -> recycler(shown(a)).getAdapter() != null);
        return a;
    }

    /** EmployerHomeActivity of the signed-in employer, once the options are fetched and a tab shows. */
    protected EmployerHomeActivity employerHome() throws Exception {
        EmployerHomeActivity a = Robolectric.buildActivity(EmployerHomeActivity.class).setup().get();
        idleUntil(() -> shown(a) != null);
        return a;
    }

    protected static void click(AppCompatActivity a, int id) {
        a.findViewById(id).performClick();
        idle();
    }

    /** Runs the action and waits for the toast it leads to. */
    protected static String nextToast(Runnable action) throws Exception {
        int before = ShadowToast.shownToastCount();
        action.run();
        idleUntil(() -> ShadowToast.shownToastCount() > before);
        return toast();
    }

    protected static RecyclerView recycler(Fragment f) {
        return f.getView().findViewById(R.id.recycler_joblist);
    }

    protected static int rowCount(Fragment f) {
        return recycler(f).getAdapter().getItemCount();
    }

    protected static View row(Fragment f, int position) {
        RecyclerView r = recycler(f);
        r.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        r.layout(0, 0, 1080, 1920);
        return r.findViewHolderForAdapterPosition(position).itemView;
    }
}
