/*
 * Shows a job search form with two text fields and three spinners, and posts the chosen values as
 * JSON to the search service. Two spinners are filled from a registration JSON string kept in
 * preferences, and the third from a string-array resource. onCreateView inflates and binds the
 * views, and only afterwards does onActivityCreated wire the submit button and fill the spinners,
 * since both steps use the bound fields. A click runs submitDetails, which reads the form, checks
 * it with isValid and hands it to sendSearchRequest. On a response, the returned job list goes to
 * JobSearchResultFrag through attachAddFragment.
 */
package fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.infinites.R;

import java.util.ArrayList;
import java.util.Iterator;

import models.JobList;
import models.JobListModel;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import util.NetworkReceiver;

public class JobSearchQueryFrag extends BaseFragment {
    @Bind(R.id.company_name)
    protected EditText et_companyName;
    @Bind(R.id.skills)
    protected EditText et_skills;
    @Bind(R.id.industry)
    protected Spinner industrySpinner;
    @Bind(R.id.experience)
    protected Spinner yearsSpinner;
    @Bind(R.id.location)
    protected Spinner citySpinner;
    @Bind(R.id.btn_submit)
    protected Button submit;

    /**
     * Holds the ProfessionDetails object from the stored registration JSON; only its keys are used
     * here, as industry names.
     */
    private JSONObject industryDetailsObj;
    private static final String endpoint = "JobSearch";
    /**
     * Replaced by the list from each search response before it is passed to the result fragment.
     */
    private ArrayList<JobList> jobList = new ArrayList<>();
    /**
     * Backing lists of the industry and city adapters; this class only appends to them.
     */
    private final ArrayList<String> industryNames = new ArrayList<>();
    private final ArrayList<String> searchCityNames = new ArrayList<>();

    /**
     * Row layout for the closed spinner and for its drop-down entries, shared by all three spinner
     * adapters.
     */
    private final int layoutItemId;
    private final int dropDownItemId;

    public JobSearchQueryFrag()
    {
        this.layoutItemId = R.layout.spinner_item;
        this.dropDownItemId = android.R.layout.simple_spinner_dropdown_item;
    }

    public static JobSearchQueryFrag newInstance() {
        JobSearchQueryFrag fragment = new JobSearchQueryFrag();

        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("Search Job");

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_jobsearch, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submitDetails();
            }
        });

        // If the stored string does not parse as a JSON object, the exception skips all three
        // spinner setups and every spinner is left without an adapter.
        String json = getPreferences("getRegisterDetailsObj");
        try {
            JSONObject registerDetailsObj = new JSONObject(json);
            setIndustrySpinnerDetails(registerDetailsObj);
            setExperienceSpinnerDetails();
            setSearchCitySpinnerDetails(registerDetailsObj);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Each key of ProfessionDetails becomes one entry, in the order keys() yields them. If
     * ProfessionDetails is missing or not an object, the error is logged and the adapter is still
     * set over the names collected so far.
     */
    private void setIndustrySpinnerDetails(JSONObject jsonObj) {
        try {
            industryDetailsObj = jsonObj.getJSONObject("ProfessionDetails");
            Iterator keys = industryDetailsObj.keys();
            while (keys.hasNext()) {
                String key = (String) keys.next();
                industryNames.add(key);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ArrayAdapter<String> industryAdapter = new ArrayAdapter<String>(getActivity(), layoutItemId, industryNames);
        industryAdapter.setDropDownViewResource(dropDownItemId);
        industrySpinner.setAdapter(industryAdapter);
    }

    private void setExperienceSpinnerDetails() {
        // Entries come from the array_year resource, so this spinner does not depend on the
        // registration JSON.
        final String[] yearsArray = getResources().getStringArray(R.array.array_year);
        ArrayAdapter<String> yearsAdapter = new ArrayAdapter<String>(getActivity(), layoutItemId, yearsArray);
        yearsAdapter.setDropDownViewResource(dropDownItemId);
        yearsSpinner.setAdapter(yearsAdapter);
    }

    /**
     * Adds each element of SearchLocation as its string form. If the array is missing, the error
     * is logged and the adapter is still attached over whatever the list holds.
     */
    private void setSearchCitySpinnerDetails(JSONObject jsonObj) {
        try {
            JSONArray array = jsonObj.getJSONArray("SearchLocation");
            for (int i = 0; i < array.length(); i++) {
                searchCityNames.add(array.get(i).toString());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ArrayAdapter<String> cityAdapter = new ArrayAdapter<String>(getActivity(), layoutItemId, searchCityNames);
        cityAdapter.setDropDownViewResource(dropDownItemId);
        citySpinner.setAdapter(cityAdapter);
    }

    private void submitDetails() {
        final String companyName = et_companyName.getText().toString();
        final String skills = et_skills.getText().toString();
        final String industry = selectedText(industrySpinner);
        // Experience reads the selected item directly, while industry and location go through
        // selectedText.
        final String experience = yearsSpinner.getSelectedItem().toString();
        final String location = selectedText(citySpinner);
        if (isValid(companyName, skills, industry, experience, location)) {
            sendSearchRequest(companyName, skills, industry, experience, location);
        }
    }

    /**
     * Accepts the form when at least one of the five values is non-empty. For example, empty
     * company name and skills with an industry selected still pass.
     */
    private boolean isValid(String companyName, String skills, String industry, String experience, String location) {
        return companyName.length() > 0 || skills.length() > 0 || industry.length() > 0 || experience.length() > 0 || location.length() > 0;
    }

    private void sendSearchRequest(String companyName, String skills, String industry, String experience, String location) {
        final JSONObject obj = new JSONObject();
        try {
            obj.put("CompanyName", companyName);
            obj.put("Keywords", skills);
            obj.put("Industry", industry);
            obj.put("Experience", experience);
            obj.put("Location", location);

            // The progress dialog opens only after the body is built, and both callbacks dismiss
            // it.
            showProgressDialog("Searching....");
            getInstance().postJsonData(new NetworkReceiver() {
                @Override
                public <T> void onResponse(T obj, int tag) {
                    dismissProgressDialog();
                    final JobListModel modelObj = (JobListModel) obj;
                    jobList = (ArrayList<JobList>) modelObj.getJobList();

                    // Adds the result screen, passing this screen's tag and the result screen's
                    // tag.
                    attachAddFragment(JobSearchResultFrag.newInstance(jobList), "JobSearchQuery", "JobSearchResult");
                }

                @Override
                public void onError() {
                    // On error only the dialog closes; the form keeps its values and this code
                    // shows no message.
                    dismissProgressDialog();
                }
            }, JobListModel.class, "https://api.example/jobapp/api/JobSearch", obj, 1, false);


        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
        }
        return super.onOptionsItemSelected(item);
    }
}
