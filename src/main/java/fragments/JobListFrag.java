/*
 * Fetches the jobs for the signed-in user and lists them. The flow runs in this order:
 * onActivityCreated reads the stored user record, fetchJobList posts that user's id to the JobList
 * endpoint, and the reply callback installs a JobAdapter. The adapter reports taps back through
 * onItemClick, which opens a details fragment for the tapped job. The options menu reuses a shared
 * search menu, hides two of its items, and routes the search item to JobSearchQueryFrag.
 */
package fragments;

import adapter.JobAdapter;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.infinites.R;

import java.util.List;

import models.JobList;
import models.JobListModel;
import models.NumberRegistrationModel;

import org.json.JSONException;
import org.json.JSONObject;

import util.NetworkReceiver;

/**
 * The jobs offered to the user. A row opens its details; the search item opens the search form.
 */
public class JobListFrag extends BaseFragment implements JobAdapter.onJobClickListener {

    @Bind(R.id.recycler_joblist)
    protected RecyclerView recyclerJoblist;

    /**
     * Appended to the API base to form the request URL; NetworkCall may replace the scheme and
     * host.
     */
    private static final String endpoint = "JobList";
    private final Gson gson = new Gson();

    public static JobListFrag newInstance() {
        return new JobListFrag();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("Jobs");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_job_list, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Without this call onCreateOptionsMenu is never invoked, and the search item does not
        // appear.
        setHasOptionsMenu(true);
        // Requires that a user record was already saved as JSON under "userdetailsObj". If nothing
        // is stored, obj ends up null and the next line fails.
        NumberRegistrationModel obj = gson.fromJson(getPreferences("userdetailsObj"), NumberRegistrationModel.class);
        fetchJobList(obj.getUserRegisterID());
    }

    private void fetchJobList(String userId) {
        JSONObject jsonObject = new JSONObject();
        try {
            // put can only throw on a null or invalid key, so the request body always carries
            // UserRegisterID.
            jsonObject.put("UserRegisterID", userId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Every path through the callback dismisses this dialog: both branches of onResponse and
        // onError.
        showProgressDialog("Loading");
        getInstance().postJsonData(new NetworkReceiver() {
            @Override
            public <T> void onResponse(T obj, int tag) {
                dismissProgressDialog();
                // The cast is valid because postJsonData parses the reply into the
                // JobListModel.class passed below.
                JobListModel modelObj = (JobListModel) obj;
                // Code "1" is success. Any other code shows the server's Message and leaves the
                // list empty, without a layout manager.
                if (modelObj.getCode().equals("1")) {
                    recyclerJoblist.setLayoutManager(new LinearLayoutManager(getActivity()));
                    // Passing JobListFrag.this makes row taps arrive at onItemClick together with
                    // the same list.
                    recyclerJoblist.setAdapter(new JobAdapter(getContext(), JobListFrag.this, modelObj.getJobList()));
                } else {
                    showToast(modelObj.getMessage());
                }
            }

            @Override
            public void onError() {
                dismissProgressDialog();
            }
        }, JobListModel.class, "https://api.example/jobapp/api/" + endpoint, jsonObject, 1, false);
    }

    @Override
    public void onItemClick(int position, List<JobList> jobList) {
        // The position indexes the list the adapter was given, so the job handed on is the same
        // one the row showed.
        attachAddFragment(EmployeeJobDetailsFragment.newInstance(jobList.get(position)), "JobFrag", "JobDetailsFrag");
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_searchview, menu);
        // The shared menu also serves other screens; here only the search item stays visible.
        menu.findItem(R.id.btn_done).setVisible(false);
        menu.findItem(R.id.btn_selectall).setVisible(false);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.btn_searchjob) {
            attachAddFragment(JobSearchQueryFrag.newInstance(), "JobFrag", "JobSearchQuery");
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
