/*
 * Shows a job-posting form for an employer and sends it as JSON to the PostJob endpoint.
 * onActivityCreated parses the stored registration details and fills two spinners. Industries come
 * from the keys of ProfessionDetails, and locations come from the SearchLocation array. The submit
 * button leads to postJob. postJob reads the stored user for its UserRegisterID, copies every
 * field as text, posts the result, and toasts the server's message.
 */
package fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.infinites.R;

import java.util.ArrayList;
import java.util.Iterator;

import models.NumberRegistrationModel;
import models.QuickResponse;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import util.NetworkReceiver;

public class PostJobEmployerFrag extends BaseFragment implements View.OnClickListener {

    @Bind(R.id.industry)
    protected Spinner sp_industry;
    @Bind(R.id.year)
    protected EditText et_year;
    @Bind(R.id.company)
    protected EditText et_company;
    @Bind(R.id.job_title)
    protected EditText et_job_title;
    @Bind(R.id.et_description)
    protected EditText et_desc;
    @Bind(R.id.skill)
    protected EditText et_skill;
    @Bind(R.id.vacancies)
    protected EditText et_vacancies;
    @Bind(R.id.location)
    protected Spinner sp_location;
    @Bind(R.id.btnSubmit)
    protected Button submit;

    private final int layoutItemId = R.layout.spinner_item;
    private  final int dropDownItemId = android.R.layout.simple_spinner_dropdown_item;
    /**
     * Holds the ProfessionDetails object. Only its keys are read here, to become industry names.
     */
    private JSONObject industryDetailsObj;
    private final ArrayList<String> industryNames = new ArrayList<String>();
    private final ArrayList<String> cityNames = new ArrayList<String>();
    private static final String endpoint = "PostJob";
    private final Gson gson = new Gson();

    public PostJobEmployerFrag() {
        // Required empty public constructor
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.frag_postjob_employer, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Reads the registration details saved under the same key that PlaceFrag uses.
        String json = getPreferences("getRegisterDetailsObj");
        // A recreated view runs this again, so the lists start empty each time.
        industryNames.clear();
        cityNames.clear();
        try {
            JSONObject registerDetailsObj = new JSONObject(json);
            setIndustrySpinnerDetails(registerDetailsObj);
            setCitySpinnerDetails(registerDetailsObj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The listener is attached even if parsing failed, so submitting still works with empty
        // spinners.
        submit.setOnClickListener(this);
    }

    public static PostJobEmployerFrag newInstance() {
        PostJobEmployerFrag fragment = new PostJobEmployerFrag();
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("Post Job");
    }

    /**
     * Setting industry details.
     */
    private void setIndustrySpinnerDetails(JSONObject jsonObj) {
        try {
            // If the key is missing, the catch skips the loop, but the adapter below is still set,
            // holding whatever industryNames contains.
            industryDetailsObj = jsonObj.getJSONObject("ProfessionDetails");
            Iterator iterator = industryDetailsObj.keys();
            while (iterator.hasNext()) {
                String key = (String) iterator.next();
                industryNames.add(key);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The adapter wraps industryNames directly, so the spinner shows exactly what the loop
        // added.
        ArrayAdapter<String> industryAdapter = new ArrayAdapter<String>(getActivity(), layoutItemId, industryNames);
        industryAdapter.setDropDownViewResource(dropDownItemId);
        sp_industry.setAdapter(industryAdapter);
    }

    /**
     * Setting city details.
     */
    private void setCitySpinnerDetails(JSONObject jsonObj) {
        try {
            // Each array element becomes one location entry through toString, in array order.
            JSONArray array = jsonObj.getJSONArray("SearchLocation");
            for (int i = 0; i < array.length(); i++) {
                cityNames.add(array.get(i).toString());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // As with industries, the adapter is set even after a parse failure, so the spinner can be
        // empty.
        ArrayAdapter<String> cityAdapter = new ArrayAdapter<String>(getActivity(), layoutItemId, cityNames);
        cityAdapter.setDropDownViewResource(dropDownItemId);
        sp_location.setAdapter(cityAdapter);
    }

    @Override
    public void onClick(View view) {
        // Only the submit button's id leads to a post. Clicks from any other view fall through and
        // do nothing.
        switch(view.getId()) {
            case R.id.btnSubmit:
                postJob();
                break;
        }
    }

    /**
     * Sends the form with the stored employer's UserRegisterID, under the keys the job lists read.
     */
    private void postJob() {
        // The stored user is parsed again on every submit, so it reflects whatever is saved at
        // that moment.
        NumberRegistrationModel obj = gson.fromJson(getPreferences("userdetailsObj"), NumberRegistrationModel.class);
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("UserRegisterID", obj.getUserRegisterID());
            jsonObj.put("JobTitle", et_job_title.getText().toString());
            jsonObj.put("CompanyName", et_company.getText().toString());
            jsonObj.put("JobDescription", et_desc.getText().toString());
            jsonObj.put("KeySkills", et_skill.getText().toString());
            // Vacancies and experience are sent as the raw text typed, not as numbers, and no
            // field is checked before sending.
            jsonObj.put("NumberofVacancies", et_vacancies.getText().toString());
            jsonObj.put("Experience", et_year.getText().toString());
            jsonObj.put("Industry", selectedText(sp_industry));
            jsonObj.put("Location", selectedText(sp_location));
            // The dialog stays open until one of the two callbacks below dismisses it.
            showProgressDialog("Posting job..");
            getInstance().postJsonData(new NetworkReceiver() {
                @Override
                public <T> void onResponse(T obj, int requestId) {
                    dismissProgressDialog();
                    // The response is cast to QuickResponse, the class passed to postJsonData, and
                    // its message is shown to the user.
                    showToast(((QuickResponse) obj).getMessage());
                }

                @Override
                public void onError() {
                    dismissProgressDialog();
                }
            }, QuickResponse.class, "https://api.example/jobapp/api/" + endpoint, jsonObj, 1, false);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
