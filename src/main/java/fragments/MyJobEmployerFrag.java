/*
 * Loads the jobs posted by the user whose details are stored in preferences, lists them, and opens
 * either the applicants or the job details when an item is tapped. onCreateView binds the views
 * and calls fetchDetails, which parses the stored user details with Gson and posts the user's
 * registration id. initViews builds the adapter only after a response with code "1" has replaced
 * jobList. onItemClick then indexes that same jobList, so positions match what the adapter shows.
 */
package fragments;

import adapter.EmployerJobAdapter;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.infinites.R;

import java.util.ArrayList;
import java.util.List;

import models.AppliedUserList;
import models.EmployerJobListModel;
import models.JobList;
import models.NumberRegistrationModel;

import org.json.JSONException;
import org.json.JSONObject;

import util.NetworkReceiver;

public class MyJobEmployerFrag extends BaseFragment implements EmployerJobAdapter.OnItemClickListener {

    @Bind(R.id.recycler_joblist)
    protected RecyclerView recyclerJoblist;

    /**
     * Parsed user details; fetchJobList reads the registration id from it, so fetchDetails must
     * set this first.
     */
    private NumberRegistrationModel obj;
    protected RecyclerView.LayoutManager layoutManager;
    protected EmployerJobAdapter jAdapter;
    private static final String endpoint = "MyPostJobDetails";
    private final Gson gson = new Gson();
    /**
     * Starts empty and is replaced by the response list, which the adapter is then built over.
     */
    private List<JobList> jobList = new ArrayList<>();
    private ArrayList<AppliedUserList> appliedUserLists = new ArrayList<>();

    public static MyJobEmployerFrag newInstance() {
        MyJobEmployerFrag fragment = new MyJobEmployerFrag();
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.frag_employer_myjob, container, false);
        ButterKnife.bind(this, rootView);
        fetchDetails();

        return rootView;
    }

    /**
     * Runs only after a successful response, so until then the RecyclerView has neither a layout
     * manager nor an adapter.
     */
    private void initViews() {
        layoutManager = new LinearLayoutManager(getActivity());
        jAdapter = new EmployerJobAdapter(getContext(), this, jobList);

        recyclerJoblist.setLayoutManager(layoutManager);
        recyclerJoblist.setAdapter(jAdapter);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        setHasOptionsMenu(true);


    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("Job List");

    }

    private void fetchDetails() {

        final String json = getPreferences("userdetailsObj");
        // Gson fills NumberRegistrationModel from the stored JSON by matching field names.
        obj = gson.fromJson(json, NumberRegistrationModel.class);

        fetchJobList();
    }

    private void fetchJobList() {
        final JSONObject jsonObject = new JSONObject();
        try {
            // If put fails, the error is logged and the request is still sent with an empty body.
            jsonObject.put("UserRegisterID", obj.getUserRegisterID());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        showProgressDialog("Loading");
        getInstance().postJsonData(new NetworkReceiver() {
            @Override
            public <T> void onResponse(T obj, int tag) {
                dismissProgressDialog();
                EmployerJobListModel modelObj = (EmployerJobListModel) obj;
                // Any other code leaves jobList empty and the RecyclerView without an adapter;
                // only a toast is shown.
                if (modelObj.getCode().equals("1")) {
                    jobList = modelObj.getJobList();
                    initViews();
                } else {
                    showToast("Job Details not found");
                }
            }

            @Override
            public void onError() {
                dismissProgressDialog();
            }
        }, EmployerJobListModel.class, "https://api.example/jobapp/api/MyPostJobDetails", jsonObject, 1, false);

    }


    @Override
    public void onItemClick(int position, View view) {
        // The adapter reports which child view was tapped. An ImageView opens that job's applicant
        // list, and any other view opens the job's details.
        if (view instanceof ImageView) {
            // The cast requires getAppliedUserList to return an ArrayList, because
            // putParcelableArrayList takes one.
            appliedUserLists = (ArrayList<AppliedUserList>) jobList.get(position).getAppliedUserList();
            EmployerApplicantDetailsFragment fragment = new EmployerApplicantDetailsFragment();
            Bundle args = new Bundle();
            args.putParcelableArrayList("appliedUserList", appliedUserLists);
            fragment.setArguments(args);
            attachAddFragment(fragment, "EmployerJobFrag", "JobApplicantsFrag");
        } else {

            attachAddFragment(EmployeeJobDetailsFragment.newInstance(jobList.get(position)), "EmployerJobFrag", "JobDetailsFrag");

        }
    }
}
