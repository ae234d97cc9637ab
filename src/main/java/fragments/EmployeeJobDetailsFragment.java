/*
 * Shows the details of one job passed in through the arguments Bundle, and lets the user apply to
 * it or pick contacts to refer. newInstance stores the JobList under "jobList", and onCreateView
 * binds the views and reads it back. onActivityCreated fills the text views, wires both click
 * handlers and loads the stored user record. The refer image checks the contacts permission on
 * Android M and later, asking for it when missing, before opening ContactsFragment. The apply
 * button posts the user id and job id, then marks the job as applied both on screen and in
 * jobList.
 */
package fragments;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.infinites.R;

import java.util.ArrayList;
import java.util.List;

import models.JobList;
import models.JobListModel;
import models.NumberRegistrationModel;

import org.json.JSONException;
import org.json.JSONObject;

import util.NetworkReceiver;

public class EmployeeJobDetailsFragment extends BaseFragment implements View.OnClickListener {

    @Bind(R.id.tx_job_desc)
    protected TextView jobDescription;
    @Bind(R.id.tx_location)
    protected TextView location;
    @Bind(R.id.tx_experience)
    protected TextView experience;
    @Bind(R.id.tx_industry)
    protected TextView industry;
    @Bind(R.id.tx_company)
    protected TextView company;
    @Bind(R.id.tx_skill)
    protected TextView skills;
    @Bind(R.id.tx_vacancy)
    protected TextView vacancy;
    @Bind(R.id.refer)
    protected ImageView imgRefer;
    @Bind(R.id.btnApply_register)
    protected Button applyJob;
    /**
     * User record parsed from the "userdetailsObj" preference in onActivityCreated. applyToJob
     * reads its register id, so it must be set before a click.
     */
    private NumberRegistrationModel obj;
    /**
     * Request code matched in onRequestPermissionsResult to tell this fragment's contacts request
     * apart from other requests.
     */
    private static final int MY_PERMISSIONS = 123;
    private static final String endpoint = "ApplyJob";

    /**
     * Replaced in onCreateView by the parcel from the arguments, so this empty default only lasts
     * until the view is built.
     */
    private JobList jobList = new JobList();
    private Gson gson = new Gson();


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.employee_job_details, container, false);
        ButterKnife.bind(this, rootView);
        // The key must match the one newInstance writes, and arguments must be present because
        // getArguments() is used without a check.
        jobList = getArguments().getParcelable("jobList");
        return rootView;
    }

    /**
     * Puts the job in the fragment's arguments rather than a constructor parameter, so the
     * framework keeps it when the fragment is recreated.
     */
    public static EmployeeJobDetailsFragment newInstance(JobList jobObj) {
        EmployeeJobDetailsFragment frag = new EmployeeJobDetailsFragment();
        Bundle args = new Bundle();
        args.putParcelable("jobList", jobObj);
        frag.setArguments(args);
        return frag;
    }

    @Override
    public void onAttach(Context context) {
        // Requires the host activity to be an AppCompatActivity with a support action bar.
        super.onAttach(context);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("Job Details");
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so the bound views and the jobList from the arguments are both
        // available here.
        setValues();
        imgRefer.setOnClickListener(this);
        applyJob.setOnClickListener(this);
        String objData = getPreferences("userdetailsObj");
        obj = gson.fromJson(objData, NumberRegistrationModel.class);
    }

    private void setValues() {
        jobDescription.setText(jobList.getJobDescription());
        location.setText(jobList.getLocation());
        experience.setText(jobList.getExperience());
        industry.setText(jobList.getIndustry());
        company.setText(jobList.getCompanyName());
        skills.setText(jobList.getKeySkills());
        vacancy.setText(jobList.getNumberofVacancies());
        // Only the exact string "Yes" marks the job as applied; for example, "yes" leaves the
        // button active. The value must be non-null because equals is called on it.
        if (jobList.getIsUserApplied().equals("Yes")) {
            applyJob.setBackgroundResource(R.drawable.ic_applied);
            applyJob.setEnabled(false);
        }

    }

    @Override
    public void onClick(View view) {
        // Both views share this listener, and any other id falls through without action.
        switch (view.getId()) {
            case R.id.refer:
                getPermissions();
                break;
            case R.id.btnApply_register:
                applyToJob();
                break;
        }

    }

    private void getPermissions() {
        // Before Android M, permissions are granted at install time, so the contacts screen opens
        // at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int hasReadContacts = getActivity().checkSelfPermission(Manifest.permission.READ_CONTACTS);
            List<String> permission = new ArrayList<>();
            if (hasReadContacts != PackageManager.PERMISSION_GRANTED) {
                permission.add(Manifest.permission.READ_CONTACTS);
            }
            // The list holds at most READ_CONTACTS. When it is empty the permission is already
            // granted and the contacts screen opens directly; otherwise the answer arrives in
            // onRequestPermissionsResult.
            if (!permission.isEmpty()) {
                requestPermissions(permission.toArray(new String[permission.size()]), MY_PERMISSIONS);
            } else {
                openNewFragment();
            }
        } else {
            openNewFragment();
        }
    }

    /**
     * Opens ContactsFragment with flag=true and this job's id, and passes the two tags to
     * attachAddFragment.
     */
    private void openNewFragment() {
        ContactsFragment frag = new ContactsFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("flag", true);
        bundle.putString("jobId", jobList.getJobId());
        frag.setArguments(bundle);
        attachAddFragment(frag, "JobDetailsFrag", "ReferandEarnFrag");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case MY_PERMISSIONS: {
                // Walks each answered permission, and each granted one opens the contacts screen.
                // With READ_CONTACTS as the only request, the screen opens once. A denial is only
                // logged and the user stays on this screen.
                for (int i = 0; i < permissions.length; i++) {
                    if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                        Log.d("Permissions", "Permission Granted: " + permissions[i]);
                        openNewFragment();
                    } else if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                        Log.d("Permissions", "Permission Denied: " + permissions[i]);

                    }
                }
            }
            break;
            default: {
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        }
    }

    /**
     * Builds {UserRegisterID, JobId} and posts it. On success the button and jobList are both
     * updated, so a later setValues call still shows the applied state.
     */
    private void applyToJob() {
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("UserRegisterID", obj.getUserRegisterID());
            jsonObj.put("JobId", jobList.getJobId());

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The dialog opened here is closed in both onResponse and onError, so either outcome ends
        // it.
        showProgressDialog("Applying to Job");
        getInstance().postJsonData(new NetworkReceiver() {
            @Override
            public <T> void onResponse(T obj, int requestId) {
                dismissProgressDialog();
                // The response class passed below is JobListModel, which is why this cast holds.
                JobListModel modelObj = (JobListModel) obj;
                String message = modelObj.getMessage();
                // The user may have left this screen before the answer came.
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                }
                // Shows the applied state, disables the button as setValues does, and records it
                // on jobList.
                applyJob.setBackgroundResource(R.drawable.ic_applied);
                applyJob.setEnabled(false);
                jobList.setIsUserApplied("Yes");
            }

            @Override
            public void onError() {
                // On failure the button stays enabled and jobList is unchanged, so the user can
                // try again.
                dismissProgressDialog();
            }
        }, JobListModel.class, "https://jobs.example/api/" + endpoint, jsonObj, 1, false);
    }
}
