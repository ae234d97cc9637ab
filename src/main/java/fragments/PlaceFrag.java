/*
 * Shows a placement registration form, fills it from data saved in preferences, and posts it as
 * JSON to the PlaceMeRegistration endpoint. onActivityCreated drives setup in a fixed order. It
 * loads the stored user, parses the stored registration lists into stateNames and degreeNames,
 * then hands those lists to spinner adapters. Choosing a state rebuilds the city spinner from
 * stateDetailsObj. On submit, onClick gathers the fields, checks them with isValid and then
 * validateEmail, and only then calls sendJsonRequest.
 */
package fragments;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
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

/**
 * The hosting context must implement OnFragmentInteractionListener; onAttach enforces this.
 */
public class PlaceFrag extends BaseFragment implements View.OnClickListener {

    @Bind(R.id.sp_title)
    protected Spinner titleSpinner;
    @Bind(R.id.sp_gender)
    protected Spinner genderSpinner;
    @Bind(R.id.sp_city)
    protected Spinner citySpinner;
    @Bind(R.id.sp_state)
    protected Spinner stateSpinner;
    @Bind(R.id.sp_professional_details)
    protected Spinner professionalDetails;
    @Bind(R.id.college_name)
    protected EditText et_college;
    @Bind(R.id.placement_name)
    protected EditText et_placement_officer;
    @Bind(R.id.placement_mobile)
    protected EditText et_placement_officer_mob;
    @Bind(R.id.fname)
    protected EditText place_fname;
    @Bind(R.id.lname)
    protected EditText place_lname;
    @Bind(R.id.email)
    protected EditText place_email;
    @Bind(R.id.btnSubmit_placeme)
    protected Button btnSubmit;
    @Bind(R.id.nationality)
    protected EditText place_nationality;
    @Bind(R.id.preferred_company)
    protected EditText place_preferredCompany;


    /**
     * Set in onAttach and cleared in onDetach, so it is non-null only while the fragment is
     * attached.
     */
    private OnFragmentInteractionListener mListener;
    /**
     * Filled by fetchDetails. sendJsonRequest later reads its UserRegisterID, so it must be loaded
     * before any submit.
     */
    private NumberRegistrationModel obj;
    /**
     * These two layouts are shared by every adapter in the form: the closed spinner row and the
     * open drop-down row.
     */
    private final int layoutItemId = R.layout.spinner_item;
    private final int dropDownItemId = android.R.layout.simple_spinner_dropdown_item;
    private final Gson gson = new Gson();
    /**
     * Maps each state name to an array of its cities. It starts as an empty object, so a city
     * lookup still runs against a valid object when nothing was stored.
     */
    private JSONObject stateDetailsObj = new JSONObject();
    /**
     * Both lists are filled once by fetchSpinnerDetails and then wrapped by the adapters in
     * setCommonAdapters.
     */
    private final ArrayList<String> stateNames = new ArrayList<String>();
    private final ArrayList<String> degreeNames = new ArrayList<String>();
    /**
     * Appended to the base URL in sendJsonRequest to form the request address.
     */
    private static final String endpoint = "PlaceMeRegistration";

    public PlaceFrag() {
    }

    public static PlaceFrag newInstance() {
        PlaceFrag fragment = new PlaceFrag();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_place, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    /**
     * Forwards the uri to the hosting activity only while attached. After onDetach it does
     * nothing.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A context that lacks the listener interface makes attachment fail with a
        // RuntimeException that names the context.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("Place Me@Campus");
    }

    @Override
    public void onActivityCreated( @Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The order matters. setDetails writes into the bound EditTexts, so binding in
        // onCreateView must come first. setCommonAdapters wraps stateNames and degreeNames, so
        // fetchSpinnerDetails must fill them before the adapters are built.
        fetchDetails();
        fetchSpinnerDetails();
        setCommonAdapters();
        setUserDetailsAdapter();
        // Each state selection replaces the city adapter with the cities listed under that state's
        // key.
        stateSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                String item = parent.getItemAtPosition(pos).toString();
                setCityAdapter(item);
            }
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        btnSubmit.setOnClickListener(this);
    }

    /**
     * Reads the saved user JSON and parses it into obj with Gson, then copies the name and email
     * into the form.
     */
    private void fetchDetails() {
        String json = getPreferences("userdetailsObj");
        obj = gson.fromJson(json, NumberRegistrationModel.class);
        setDetails();
    }

    private void setDetails() {
        // Concatenating with "" gives setText a String. A null first or last name would show up as
        // the text null.
        place_fname.setText("" + obj.getUserDetails().getFirstName());
        place_lname.setText("" + obj.getUserDetails().getLastName());
        place_email.setText(obj.getUserDetails().getEmail());

    }

    /**
     * If the stored text is not valid JSON, both lists stay empty, and so do the qualification and
     * state spinners.
     */
    private void fetchSpinnerDetails() {
        try {
            String json = getPreferences("getRegisterDetailsObj");
            JSONObject registerDetailsObj = new JSONObject(json);
            // Each helper has its own try block, so a missing HighestQualification array does not
            // stop the states from loading.
            setQualificationSpinnerDetails(registerDetailsObj);
            setStatesSpinnerDetails(registerDetailsObj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void setStatesSpinnerDetails(JSONObject jsonObject) {
        try {
            // Only the keys of StateCityResult become state names. The city arrays stay in
            // stateDetailsObj for setCityAdapter.
            stateDetailsObj = jsonObject.getJSONObject("StateCityResult");
            Iterator iterator = stateDetailsObj.keys();
            while (iterator.hasNext()) {
                String key = (String) iterator.next();
                stateNames.add(key);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void setQualificationSpinnerDetails(JSONObject jsonObject) {
        try {
            // Each array element is added through toString. For example, a two-element array gives
            // the qualification spinner two entries in the same order.
            JSONArray qualificationsArray = jsonObject.getJSONArray("HighestQualification");
            for (int i = 0; i < qualificationsArray.length(); i++) {
                degreeNames.add(qualificationsArray.get(i).toString());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void setCommonAdapters() {
        /*Professional details adapter*/
        ArrayAdapter<String> professionalDetailsAdapter = new ArrayAdapter<String>(getActivity(), layoutItemId, degreeNames);
        professionalDetailsAdapter.setDropDownViewResource(dropDownItemId);
        professionalDetails.setAdapter(professionalDetailsAdapter);

        /*State adapter */
        ArrayAdapter<String> stateAdapter = new ArrayAdapter<String>(getActivity(), layoutItemId, stateNames);
        stateAdapter.setDropDownViewResource(dropDownItemId);
        stateSpinner.setAdapter(stateAdapter);
        // Shows the cities of the state that is selected once the adapter is set. With no states
        // stored, the city list stays empty.
        if (stateSpinner.getSelectedItem() != null) {
            setCityAdapter(stateSpinner.getSelectedItem().toString());
        }
    }

    /**
     * Both option lists come from string-array resources, not from preferences. isValid treats
     * position 0 of each as not chosen.
     */
    private void setUserDetailsAdapter() {
        /*Title adapter*/
        String[] titleArray = getResources().getStringArray(R.array.array_title);
        ArrayAdapter<String> titleAdapter = new ArrayAdapter<String>(getActivity(), layoutItemId, titleArray);
        titleAdapter.setDropDownViewResource(dropDownItemId);
        titleSpinner.setAdapter(titleAdapter);

        /*Gender adapter*/
        String[] genderArray = getResources().getStringArray(R.array.array_gender);
        ArrayAdapter<String> genderAdapter = new ArrayAdapter<String>(getActivity(), layoutItemId, genderArray);
        genderAdapter.setDropDownViewResource(dropDownItemId);
        genderSpinner.setAdapter(genderAdapter);

    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropping the reference lets onButtonPressed skip the callback once the activity is gone.
        mListener = null;
    }

    /**
     * Builds a fresh list every time, so the cities of one state never mix with those of the state
     * chosen before it.
     */
    private void setCityAdapter(String itemName) {
        ArrayList<String> cityList = new ArrayList<String>();
        try {
            // optJSONArray reads the state's entry as an array of cities. Each element becomes one
            // city row, converted with toString.
            JSONArray jsonArray = stateDetailsObj.optJSONArray(itemName);
            for (int i = 0; i < jsonArray.length(); i++) {
                cityList.add(jsonArray.get(i).toString());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ArrayAdapter<String> cityAdapter = new ArrayAdapter<String>(getActivity(), layoutItemId, cityList);
        cityAdapter.setDropDownViewResource(dropDownItemId);
        citySpinner.setAdapter(cityAdapter);
    }

    /**
     * The checks run in a fixed order, and only the first failure shows its toast. For example, an
     * empty college name gives the valid_collegeName message and returns false without checking
     * anything else. The method returns true only when all nine checks pass.
     */
    private boolean isValid(String collegeName, String placementOfficerName, String placementOfficerMob, String fname, String lname, String nationality, String preferredCompany) {
        boolean valid = false;
        if (collegeName.length() == 0) {
            showToast(getString(R.string.valid_collegeName));
        } else if (placementOfficerName.length() == 0) {
            showToast(getString(R.string.valid_poName));
        } else if (placementOfficerMob.length() == 0) {
            showToast(getString(R.string.valid_poMob));
        } else if (titleSpinner.getSelectedItemPosition() == 0) {
            showToast(getString(R.string.valid_title));
        } else if (genderSpinner.getSelectedItemPosition() == 0) {
            showToast(getString(R.string.valid_gender));
        } else if (fname.length() == 0) {
            showToast(getString(R.string.valid_fname));
        } else if (lname.length() == 0) {
            showToast(getString(R.string.valid_lname));
        } else if (nationality.length() == 0) {
            showToast(getString(R.string.valid_nationality));
        } else if (preferredCompany.length() == 0) {
            showToast(getString(R.string.valid_preferred_company));
        } else {
            valid = true;
        }
        return valid;
    }

    private static boolean validateEmail(String strEmail) {
        return !TextUtils.isEmpty(strEmail) && Patterns.EMAIL_ADDRESS.matcher(strEmail).matches();
    }

    @Override
    public void onClick(View view) {
        String collegeName = et_college.getText().toString();
        String placementOfficerName = et_placement_officer.getText().toString();
        String placementOfficerMob = et_placement_officer_mob.getText().toString();
        // Title and gender are read straight from the spinners. State, city and qualification go
        // through selectedText.
        String title = titleSpinner.getSelectedItem().toString();
        String fname = place_fname.getText().toString();
        String lname = place_lname.getText().toString();
        String email = place_email.getText().toString();
        String nationality = place_nationality.getText().toString();
        String gender = genderSpinner.getSelectedItem().toString();
        String state = selectedText(stateSpinner);
        String city = selectedText(citySpinner);
        String highestQualification = selectedText(professionalDetails);
        String preferredCompany = place_preferredCompany.getText().toString();
        if (isValid(collegeName, placementOfficerName, placementOfficerMob, fname, lname, nationality, preferredCompany)) {
            // The email is checked only after isValid passes, so its toast appears only when every
            // other required field is filled.
            if (validateEmail(email)) {
                sendJsonRequest(collegeName, placementOfficerName, placementOfficerMob, title, fname, lname, email, nationality, gender, state, city, highestQualification, preferredCompany);
            } else {
                showToast(getResources().getString(R.string.valid_email));
            }
        }
    }

    /**
     * Puts the thirteen form values plus the stored UserRegisterID under the JSON keys that the
     * server reads, then posts them.
     */
    private void sendJsonRequest(String collegeName, String placementOfficerName, String placementOfficerMob, String title,
                                 String fname, String lname, String email, String nationality, String gender, String state, String city,
                                 String highestQualification, String preferredCompany) {
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("CollegeName", collegeName);
            jsonObj.put("PlacementOfficerName", placementOfficerName);
            jsonObj.put("MobileNoPlacementOfficer", placementOfficerMob);
            jsonObj.put("Title", title);
            jsonObj.put("FirstName", fname);
            jsonObj.put("LastName", lname);
            jsonObj.put("Email", email);
            jsonObj.put("Nationality", nationality);
            jsonObj.put("Gender", gender);
            jsonObj.put("State", state);
            jsonObj.put("City", city);
            // Comes from obj as loaded in fetchDetails, not from the form.
            jsonObj.put("UserRegisterID", obj.getUserRegisterID());
            jsonObj.put("HighestQualification", highestQualification);
            jsonObj.put("PrefferedCompanies", preferredCompany);
            // The dialog opens before the post starts. Both callbacks close it, and the response
            // itself is not inspected.
            showProgressDialog("Saving details...");
            getInstance().postJsonData(new NetworkReceiver() {
                @Override
                public <T> void onResponse(T obj, int tag) {
                    dismissProgressDialog();
                }

                @Override
                public void onError() {
                    dismissProgressDialog();
                }
            }, QuickResponse.class, "https://jobportal.example/app/api/" + endpoint, jsonObj, 1, false);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The hosting activity implements this to receive uris from onButtonPressed.
     */
    public interface OnFragmentInteractionListener {
        public void onFragmentInteraction(Uri uri);
    }

}
