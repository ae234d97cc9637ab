/*
 * Shows a job-seeker registration form, fills it in from registration data kept in preferences,
 * and posts the completed form as JSON. onActivityCreated runs setup in a fixed order.
 * fetchDetails parses the stored user model into obj and picks the register or update button,
 * fetchSpinnerDetails fills option lists from a second stored JSON, selectDate builds the date
 * dialog, and setCommonAdapters attaches those lists to spinners. The state and industry spinners
 * feed the city and job-role spinners through their listeners, and the job-type spinner toggles
 * the experience fields and the flag that validation reads. A click on either button gathers every
 * field, validates it and calls sendJsonRequest, whose success handler writes the returned model
 * back under the same preference key.
 */
package fragments;

import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.infinites.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Iterator;
import java.util.Locale;

import models.NumberRegistrationModel;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import util.NetworkReceiver;

/**
 * Acts as the click listener for whichever of the two buttons fetchDetails makes visible; both
 * clicks reach the same onClick.
 */
public class RegisterFrag extends BaseFragment implements View.OnClickListener {

    /**
     * Appended to the service base path in sendJsonRequest to form the request address.
     */
    private static final String endpoint = "JobSeekerRegisterMe";

    /**
     * ButterKnife fills these fields in onCreateView through the generated binder, which assigns
     * them directly. That is why they are not private, and why each id here has to match the one
     * the binder uses.
     */
    @Bind(R.id.btnSubmit_register)
    protected Button btnRegister;

    @Bind(R.id.btnUpdate_register)
    protected Button btnUpdate;

    @Bind(R.id.check_passport)
    protected CheckBox passport;

    @Bind(R.id.sp_title)
    protected Spinner titleSpinner;

    @Bind(R.id.sp_gender)
    protected Spinner genderSpinner;

    @Bind(R.id.sp_state)
    protected Spinner stateSpinner;

    @Bind(R.id.sp_city)
    protected Spinner citySpinner;

    @Bind(R.id.sp_professional_details)
    protected Spinner professionalDetails;

    @Bind(R.id.sp_professional_type)
    protected Spinner typeSpinner;

    @Bind(R.id.sp_years)
    protected Spinner yearsSpinner;

    @Bind(R.id.sp_months)
    protected Spinner monthsSpinner;

    @Bind(R.id.sp_industry)
    protected Spinner industrySpinner;

    @Bind(R.id.sp_job_role)
    protected Spinner jobRoleSpinner;

    @Bind(R.id.sp_preferred_city)
    protected Spinner preferredCitySpinner;

    @Bind(R.id.lacks)
    protected Spinner lacks;

    @Bind(R.id.thousands)
    protected Spinner thousands;

    @Bind(R.id.fname)
    protected EditText et_fname;

    @Bind(R.id.lname)
    protected EditText et_lname;

    @Bind(R.id.email)
    protected EditText et_email;

    @Bind(R.id.dob)
    protected EditText et_dob;

    @Bind(R.id.company)
    protected EditText et_company;

    @Bind(R.id.function)
    protected EditText et_role;

    @Bind(R.id.preferred_companies)
    protected EditText et_preference;

    @Bind(R.id.layout_experience)
    protected LinearLayout layout_exp;

    @Bind(R.id.layout_ctc)
    protected LinearLayout layout_ctc;

    /**
     * Built once by selectDate and reused on every touch of the birth-date field, so it must exist
     * before that touch listener can fire.
     */
    private DatePickerDialog datePickerDialog;
    /**
     * Created in onActivityCreated before selectDate, because the dialog's callback formats the
     * chosen date with it.
     */
    private SimpleDateFormat dateFormatter;

    /**
     * Stored registration model, set by fetchDetails before any other setup step. The prefill code
     * reads its user details, and sendJsonRequest takes the register id from it.
     */
    private NumberRegistrationModel obj;
    private final Gson gson = new Gson();

    /**
     * Holds the ProfessionDetails object, whose keys are industry names and whose values are
     * arrays of job roles; setJobRoleAdapter looks roles up here by the selected industry.
     */
    private JSONObject industryDetailsObj = new JSONObject();
    /**
     * Holds the StateCityResult object, keyed by state name with an array of cities per state;
     * setCityAdapter reads it.
     */
    private JSONObject stateDetailsObj = new JSONObject();

    /**
     * These lists back the spinners' adapters directly, so fetchSpinnerDetails has to fill them
     * before setCommonAdapters creates those adapters.
     */
    private final ArrayList<String> industryNames = new ArrayList<>(); // industries
    private final ArrayList<String> degreeNames = new ArrayList<>(); // Qualifications.
    private final ArrayList<String> preferenceCity = new ArrayList<>(); // preferred cities
    private final ArrayList<String> stateNames = new ArrayList<>(); // states

    /**
     * Row layout for the closed spinner and the platform layout for dropdown rows, shared by every
     * adapter in this class.
     */
    private final int layoutItemId = R.layout.spinner_item;
    private final int dropDownItemId = android.R.layout.simple_spinner_dropdown_item;

    /**
     * True while the job type shows the experience fields; isValid demands a current company only
     * while it is true. The job-type listener sets it false for position 0 and true for position
     * 1.
     */
    private boolean flag = true;

    /**
     * Android re-creates fragments through a public no-argument constructor, so this one has to
     * stay.
     */
    public RegisterFrag() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        View rootView = inflater.inflate(R.layout.fragment_register, container, false);
        // Runs before any bound field is touched; every later step depends on the views it
        // assigns.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        dateFormatter = new SimpleDateFormat("dd-MM-yyyy", Locale.US);

        // fetchDetails goes first because it sets obj, which every later step reads.
        // fetchSpinnerDetails must come before setCommonAdapters, which wraps the lists it fills.
        fetchDetails();
        fetchSpinnerDetails();
        // selectDate must run before the touch listener below can show the dialog.
        selectDate();

        setCommonAdapters();

        // Each industry selection rebuilds the job-role list from industryDetailsObj, and the
        // saved job role is selected again if the new list contains it.
        industrySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                String item = parent.getItemAtPosition(pos).toString();
                setJobRoleAdapter(item);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Each state selection rebuilds the city list from stateDetailsObj, and the saved city is
        // selected again if the new list contains it.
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

        // TYPE_NULL keeps the soft keyboard from opening, so the date can only come from the
        // dialog.
        et_dob.setInputType(InputType.TYPE_NULL);
        et_dob.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Returning true consumes the touch, so the field does not handle it as ordinary
                // text input.
                datePickerDialog.show();
                return true;
            }
        });

        typeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {

                // Position 0 hides the experience, company, industry, job-role, function and
                // layout_ctc views and clears flag; position 1 shows them and sets flag. Any other
                // position leaves both visibility and flag as they were.
                if(position == 0){
                    layout_exp.setVisibility(View.GONE);
                    et_company.setVisibility(View.GONE);
                    industrySpinner.setVisibility(View.GONE);
                    jobRoleSpinner.setVisibility(View.GONE);
                    et_role.setVisibility(View.GONE);
                    layout_ctc.setVisibility(View.GONE);
                    flag = false;
                }else if(position ==1){
                    layout_exp.setVisibility(View.VISIBLE);
                    et_company.setVisibility(View.VISIBLE);
                    industrySpinner.setVisibility(View.VISIBLE);
                    jobRoleSpinner.setVisibility(View.VISIBLE);
                    et_role.setVisibility(View.VISIBLE);
                    layout_ctc.setVisibility(View.VISIBLE);
                    flag = true;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    private void selectDate() {
        Calendar newCalendar = Calendar.getInstance();
        // The dialog opens on today's date, taken from newCalendar.
        datePickerDialog = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // The picker's monthOfYear is zero-based, as Calendar.MONTH is, so it passes
                // through unchanged; under the dd-MM-yyyy pattern a month index of 2 prints as 03.
                Calendar newDate = Calendar.getInstance();
                newDate.set(year, monthOfYear, dayOfMonth);
                et_dob.setText(dateFormatter.format(newDate.getTime()));
            }

        }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));
        // Capping the picker at the current time keeps future dates out of the birth-date field.
        datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
    }

    /**
     * Takes no arguments and sets no Bundle; all the data the form shows comes from preferences
     * during setup.
     */
    public static RegisterFrag newInstance(){
        return new RegisterFrag();
    }

    @Override
    public void onAttach(Context context) {
        // The cast expects the host to be an AppCompatActivity that has a support action bar.
        super.onAttach(context);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("Register Me");
    }

    private void fetchDetails(){
        // Reads the model stored under userdetailsObj, the same key that sendJsonRequest writes
        // after a successful save.
        String json = getPreferences("userdetailsObj");
        obj = gson.fromJson(json, NumberRegistrationModel.class);

        // Full shows only the update button and Partial only the register button. Any other status
        // leaves both buttons as laid out with no click listener, so neither one submits.
        if(obj.getRegisterStatus().equals("Full")){
            btnRegister.setVisibility(View.GONE);
            btnUpdate.setVisibility(View.VISIBLE);
            btnUpdate.setOnClickListener(this);
        } else if (obj.getRegisterStatus().equals("Partial")){
            btnRegister.setVisibility(View.VISIBLE);
            btnUpdate.setVisibility(View.GONE);
            btnRegister.setOnClickListener(this);
        }

        // The spinners for fixed lists get their adapters here before the text prefill, whatever
        // the status.
        setUserDetailsAdapter();
        // The text fields are filled from the stored details only when the model says the user
        // already exists.
        if(obj.getUserAlreadyExist().equals("Yes")){
            setDetails();
        }
    }

    private void setDetails(){
        // Fills text fields only; the spinner values are restored in the adapter setup methods.
        et_fname.setText("" + obj.getUserDetails().getFirstName());
        et_lname.setText("" + obj.getUserDetails().getLastName());
        et_email.setText(obj.getUserDetails().getEmail());
        et_dob.setText(obj.getUserDetails().getdOB());
        et_company.setText(obj.getUserDetails().getCurrentCompony());
        et_role.setText(obj.getUserDetails().getFunction());
        et_preference.setText(obj.getUserDetails().getPrefCompanies());
    }

    private void fetchSpinnerDetails() {
        JSONObject registerDetailsObj;
        try {
            // This stored JSON holds the HighestQualification and PreferredCities arrays and the
            // ProfessionDetails and StateCityResult objects. If it cannot be parsed, the catch
            // logs the error and all four lists stay empty, so their spinners show nothing.
            String json = getPreferences("getRegisterDetailsObj");
            registerDetailsObj = new JSONObject(json);

            // Each helper has its own try, so a missing key empties only that helper's list while
            // the others still fill.
            setQualificationSpinnerDetails(registerDetailsObj);
            setIndustrySpinnerDetails(registerDetailsObj);
            setPreferencesCitySpinnerDetails(registerDetailsObj);
            setStatesSpinnerDetails(registerDetailsObj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void setStatesSpinnerDetails(JSONObject jsonObject) {
        try {
            // Each key becomes a state name, in the order keys() yields them, and is appended to
            // stateNames without clearing it first. The object itself is kept so setCityAdapter
            // can read each state's city array.
            stateDetailsObj = jsonObject.getJSONObject("StateCityResult");
            Iterator<String> iterator = stateDetailsObj.keys();

            while (iterator.hasNext()) {
                String key = iterator.next();
                stateNames.add(key);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void setQualificationSpinnerDetails(JSONObject jsonObject) {
        try {
            // Each element is added as its string form, so an entry that is not a string, such as
            // a number, appears as its text.
            JSONArray qualificationsArray = jsonObject.getJSONArray("HighestQualification");

            for (int i = 0; i < qualificationsArray.length(); i++) {
                degreeNames.add(qualificationsArray.get(i).toString());
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void setIndustrySpinnerDetails(JSONObject jsonObj) {
        try {
            // Each key becomes an industry name, and the object is kept so setJobRoleAdapter can
            // read each industry's role array.
            industryDetailsObj = jsonObj.getJSONObject("ProfessionDetails");
            Iterator<String> iterator = industryDetailsObj.keys();
            while (iterator.hasNext()) {
                String key = iterator.next();
                industryNames.add(key);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void setPreferencesCitySpinnerDetails(JSONObject jsonObject) {
        try {
            // The cities here are a fixed list; they do not depend on the selected state.
            JSONArray preferencesCityArray = jsonObject.getJSONArray("PreferredCities");
            for (int i = 0; i < preferencesCityArray.length(); i++) {
                preferenceCity.add(preferencesCityArray.get(i).toString());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * The city list is loaded for the state spinner's first item before the saved state is
     * restored. Restoring the saved state then lets the state listener reload cities for it. The
     * saved qualification and industry are restored too, and the job-role list is loaded for the
     * industry then selected. A saved value missing from its list selects the first item.
     */
    private void setCommonAdapters() {
        // states
        ArrayAdapter<String> stateAdapter = new ArrayAdapter<>(getActivity(), layoutItemId, stateNames);
        stateAdapter.setDropDownViewResource(dropDownItemId);
        stateSpinner.setAdapter(stateAdapter);
        // With an empty state list there is no selected item, so no city list is loaded.
        if (stateSpinner.getSelectedItem() != null) {
            setCityAdapter(stateSpinner.getSelectedItem().toString());
        }

        // getUserDetails is null when no details were stored, and each spinner then keeps its
        // default first item.
        if(obj.getUserDetails() != null){
            String state = obj.getUserDetails().getState();
            int stateIndex = stateNames.indexOf(state);
            stateSpinner.setSelection(Math.max(stateIndex, 0));
        }

        // Professional details
        ArrayAdapter<String> professionalDetailsAdapter = new ArrayAdapter<>(getActivity(), layoutItemId, degreeNames);
        professionalDetailsAdapter.setDropDownViewResource(dropDownItemId);
        professionalDetails.setAdapter(professionalDetailsAdapter);

        if(obj.getUserDetails() != null){
            String qualification = obj.getUserDetails().getHighestQualification();
            int qualificationIndex = degreeNames.indexOf(qualification);
            professionalDetails.setSelection(Math.max(qualificationIndex, 0));
        }

        //preferred city
        ArrayAdapter<String> preferredCityAdapter = new ArrayAdapter<>(getActivity(), layoutItemId, preferenceCity);
        preferredCityAdapter.setDropDownViewResource(dropDownItemId);
        preferredCitySpinner.setAdapter(preferredCityAdapter);

        if(obj.getUserDetails() != null){
            String preferredCity = obj.getUserDetails().getPrefCity();
            int preferredCityIndex = preferenceCity.indexOf(preferredCity);
            preferredCitySpinner.setSelection(Math.max(preferredCityIndex, 0));
        }

        // industry
        ArrayAdapter<String> industryAdapter = new ArrayAdapter<>(getActivity(), layoutItemId, industryNames);
        industryAdapter.setDropDownViewResource(dropDownItemId);
        industrySpinner.setAdapter(industryAdapter);

        if(obj.getUserDetails() != null){
            String industry = obj.getUserDetails().getIndustry();
            int industryIndex = industryNames.indexOf(industry);
            industrySpinner.setSelection(Math.max(industryIndex, 0));
        }
        if (industrySpinner.getSelectedItem() != null) {
            setJobRoleAdapter(industrySpinner.getSelectedItem().toString());
        }
    }

    /**
     * Each fixed list comes from a string-array resource. When stored details exist, the array is
     * copied into an ArrayList only so that indexOf can find the saved value, and a result of -1
     * is clamped to 0. For example, a saved title equal to the third entry selects index 2, and a
     * title not in the array selects index 0.
     */
    private void setUserDetailsAdapter() {
        // title
        String[] titleArray = getResources().getStringArray(R.array.array_title);
        ArrayAdapter<String> titleAdapter = new ArrayAdapter<>(getActivity(), layoutItemId, titleArray);
        titleAdapter.setDropDownViewResource(dropDownItemId);
        titleSpinner.setAdapter(titleAdapter);

        if(obj.getUserDetails() != null){
            ArrayList<String> titleList = new ArrayList<>();
            Collections.addAll(titleList, titleArray);
            String title = obj.getUserDetails().getTitle();
            int titleIndex = titleList.indexOf(title);
            titleSpinner.setSelection(Math.max(titleIndex, 0));
        }

        // gender
        String[] genderArray = getResources().getStringArray(R.array.array_gender);
        ArrayAdapter<String> genderAdapter = new ArrayAdapter<>(getActivity(), layoutItemId, genderArray);
        genderAdapter.setDropDownViewResource(dropDownItemId);
        genderSpinner.setAdapter(genderAdapter);

        if(obj.getUserDetails() != null){
            ArrayList<String> genderList = new ArrayList<>();
            Collections.addAll(genderList, genderArray);
            String gender = obj.getUserDetails().getGender();
            int genderIndex = genderList.indexOf(gender);
            genderSpinner.setSelection(Math.max(genderIndex, 0));
        }

        // type (Job)
        String[] jobTypeArray = getResources().getStringArray(R.array.array_job_type);
        ArrayAdapter<String> professionalTypeAdapter = new ArrayAdapter<>(getActivity(), layoutItemId, jobTypeArray);
        professionalTypeAdapter.setDropDownViewResource(dropDownItemId);
        typeSpinner.setAdapter(professionalTypeAdapter);

        if(obj.getUserDetails() != null){
            ArrayList<String> jobTypeList = new ArrayList<>();
            Collections.addAll(jobTypeList, jobTypeArray);
            String jobType = obj.getUserDetails().getJobType();
            int jobTypeIndex = jobTypeList.indexOf(jobType);
            typeSpinner.setSelection(Math.max(jobTypeIndex, 0));
        }

        // years
        String[] yearsArray = getResources().getStringArray(R.array.array_year);
        ArrayAdapter<String> yearsAdapter = new ArrayAdapter<>(getActivity(), layoutItemId, yearsArray);
        yearsAdapter.setDropDownViewResource(dropDownItemId);
        yearsSpinner.setAdapter(yearsAdapter);

        if(obj.getUserDetails() != null){
            ArrayList<String> yearsList = new ArrayList<>();
            Collections.addAll(yearsList, yearsArray);
            String years = obj.getUserDetails().getExperienceYear();
            int yearsIndex = yearsList.indexOf(years);
            yearsSpinner.setSelection(Math.max(yearsIndex, 0));
        }

        // months
        String[] monthsArray = getResources().getStringArray(R.array.array_month);
        ArrayAdapter<String> monthsAdapter = new ArrayAdapter<>(getActivity(), layoutItemId, monthsArray);
        monthsAdapter.setDropDownViewResource(dropDownItemId);
        monthsSpinner.setAdapter(monthsAdapter);

        if(obj.getUserDetails() != null){
            ArrayList<String> monthsList = new ArrayList<>();
            Collections.addAll(monthsList, monthsArray);
            String months = obj.getUserDetails().getExperienMonth();
            int monthsIndex = monthsList.indexOf(months);
            monthsSpinner.setSelection(Math.max(monthsIndex, 0));
        }

        // lacks
        String[] lakhsArray = getResources().getStringArray(R.array.array_lacks);
        ArrayAdapter<String> lacksAdapter = new ArrayAdapter<>(getActivity(), layoutItemId, lakhsArray);
        lacksAdapter.setDropDownViewResource(dropDownItemId);
        lacks.setAdapter(lacksAdapter);

        if(obj.getUserDetails() != null){
            ArrayList<String> lakhsList = new ArrayList<>();
            Collections.addAll(lakhsList, lakhsArray);
            String lakhs = obj.getUserDetails().getCurrentCTCLacs();
            int lacksIndex = lakhsList.indexOf(lakhs);
            lacks.setSelection(Math.max(lacksIndex, 0));
        }

        // thousands
        String[] thousandArray = getResources().getStringArray(R.array.array_thousands);
        ArrayAdapter<String> thousandsAdapter = new ArrayAdapter<>(getActivity(), layoutItemId, thousandArray);
        thousandsAdapter.setDropDownViewResource(dropDownItemId);
        thousands.setAdapter(thousandsAdapter);

        if(obj.getUserDetails() != null){
            ArrayList<String> thousandsList = new ArrayList<>();
            Collections.addAll(thousandsList, thousandArray);
            String thousand = obj.getUserDetails().getCurrentCTCThousand();
            int thousandsIndex = thousandsList.indexOf(thousand);
            thousands.setSelection(Math.max(thousandsIndex, 0));
        }
    }

    /**
     * Builds a new list and adapter on each call rather than editing the old ones, so the previous
     * industry's roles are dropped. The saved job role is looked for again in the new list; a role
     * filed under a different industry gives -1, which selects position 0.
     */
    private void setJobRoleAdapter(String itemName) {
        ArrayList<String> jobRoleList = new ArrayList<>();
        try {
            JSONArray jsonArray = industryDetailsObj.optJSONArray(itemName);
            for (int i = 0; i < jsonArray.length(); i++) {
                jobRoleList.add(jsonArray.get(i).toString());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ArrayAdapter<String> jobRoleAdapter = new ArrayAdapter<>(getActivity(), layoutItemId, jobRoleList);
        jobRoleAdapter.setDropDownViewResource(dropDownItemId);
        jobRoleSpinner.setAdapter(jobRoleAdapter);

        if(obj.getUserDetails() != null){
            String jobRole = obj.getUserDetails().getJobRole();
            int jobRoleIndex = jobRoleList.indexOf(jobRole);
            jobRoleSpinner.setSelection(Math.max(jobRoleIndex, 0));
        }
    }

    private void setCityAdapter(String itemName) {
        ArrayList<String> cityList = new ArrayList<>();
        try {
            // The name passed in comes from a state spinner whose entries are this same object's
            // keys.
            JSONArray jsonArray = stateDetailsObj.optJSONArray(itemName);
            for (int i = 0; i < jsonArray.length(); i++) {
                cityList.add(jsonArray.get(i).toString());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ArrayAdapter<String> cityAdapter = new ArrayAdapter<>(getActivity(), layoutItemId, cityList);
        cityAdapter.setDropDownViewResource(dropDownItemId);
        citySpinner.setAdapter(cityAdapter);

        if(obj.getUserDetails() != null){
            String city = obj.getUserDetails().getCity();
            int cityIndex = cityList.indexOf(city);
            citySpinner.setSelection(Math.max(cityIndex, 0));
        }
    }

    /**
     * Runs its checks in order and reports only the first failure in a toast. Title and gender are
     * rejected at position 0, and first name, last name and birth date must not be empty. An empty
     * company fails only while flag is true, and the preferred-companies check runs only when a
     * company was given. For example, with flag false, an empty company and empty preferences, the
     * method returns true. The email is checked by the caller.
     */
    private boolean isValid(String fname, String lname, String dob,
                            String currentCompany, String preferredCompanies){
        boolean valid = false;

        if(titleSpinner.getSelectedItemPosition() == 0){
            showToast(getString(R.string.valid_title));
        } else if(genderSpinner.getSelectedItemPosition() == 0){
            showToast(getString(R.string.valid_gender));
        } else if(fname.length() == 0){
            showToast(getString(R.string.valid_fname));
        } else if(lname.length() == 0){
            showToast(getString(R.string.valid_lname));
        }
        else if(dob.length() == 0){
            showToast(getString(R.string.valid_date));
        } else {
            if(currentCompany.length() == 0){
                if(flag){
                    showToast(getString(R.string.valid_company));
                    return false;
                }
            } else if(preferredCompanies.length() == 0){
                showToast(getString(R.string.valid_preferred_company));
                return false;
            }
            valid = true;
        }
        return valid;
    }


    /**
     * An empty string fails before the pattern is tried; otherwise the whole string must match
     * Patterns.EMAIL_ADDRESS.
     */
    private boolean validateEmail(String strEmail) {
        return !strEmail.isEmpty() && isValidEmail(strEmail);
    }

    private static boolean isValidEmail(String email) {
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }


    /**
     * The register and update buttons both arrive here and send the same request.
     */
    @Override
    public void onClick(View view) {
        // Spinners that hold fixed resource lists are read through getSelectedItem, while the
        // spinners built from stored JSON are read through selectedText.
        String title = titleSpinner.getSelectedItem().toString();
        String fname = et_fname.getText().toString();
        String lname = et_lname.getText().toString();
        String email = et_email.getText().toString();
        String dob = et_dob.getText().toString();
        String gender = genderSpinner.getSelectedItem().toString();
        String state = selectedText(stateSpinner);
        String city = selectedText(citySpinner);
        String highestQualification = selectedText(professionalDetails);
        String jobType = typeSpinner.getSelectedItem().toString();
        String expYear = yearsSpinner.getSelectedItem().toString();
        String expMonth = monthsSpinner.getSelectedItem().toString();
        String currentCompany = et_company.getText().toString();
        String industry = selectedText(industrySpinner);
        String jobRole = selectedText(jobRoleSpinner);
        String function = et_role.getText().toString();
        String ctcLakhs = lacks.getSelectedItem().toString();
        String ctcThousands = thousands.getSelectedItem().toString();
        String preferredCity = selectedText(preferredCitySpinner);
        String preferredCompanies = et_preference.getText().toString();

        // The email is checked only after isValid passes, so its toast appears only once every
        // earlier check has succeeded.
        if(isValid(fname, lname, dob, currentCompany, preferredCompanies)){
            if(validateEmail(email)){
                sendJsonRequest(title, fname, lname, email, dob, gender, state, city, highestQualification,
                        jobType, expYear, expMonth, currentCompany, industry, jobRole, function, ctcLakhs, ctcThousands,
                        preferredCity, preferredCompanies);
            } else {
                showToast(getResources().getString(R.string.valid_email));
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Copies each argument under a fixed JSON key and adds UserRegisterID from the stored model.
     * Passport becomes Yes or No from the checkbox state.
     */
    private void sendJsonRequest(String title, String fname, String lname, String email, String dob,
                                 String gender, String state, String city, String highestQualification,
                                 String jobType, String expYear, String expMonth, String currentCompany,
                                 String industry, String jobRole, String function, String ctcLakhs, String ctcThousands,
                                 String preferredCity, String preferredCompanies){
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("Title", title);
            jsonObj.put("FirstName", fname);
            jsonObj.put("LastName", lname);
            jsonObj.put("Email", email);
            jsonObj.put("DOB", dob);
            jsonObj.put("Gender", gender);
            jsonObj.put("State", state);
            jsonObj.put("City", city);
            jsonObj.put("UserRegisterID", obj.getUserRegisterID());
            jsonObj.put("HighestQualification", highestQualification);
            jsonObj.put("JobType", jobType);
            jsonObj.put("ExperienceYear", expYear);
            jsonObj.put("ExperienceMonth", expMonth);
            jsonObj.put("Industry", industry);
            jsonObj.put("JobRole", jobRole);
            jsonObj.put("Function", function);
            jsonObj.put("CurrentCTCLacs", ctcLakhs);
            jsonObj.put("CurrentCTCThousand", ctcThousands);
            jsonObj.put("PrefCity", preferredCity);
            jsonObj.put("CurrentCompony", currentCompany);
            jsonObj.put("PrefCompanies", preferredCompanies);

            if (passport.isChecked()) {
                jsonObj.put("Passport", "Yes");
            } else if (!passport.isChecked()) {
                jsonObj.put("Passport", "No");
            }

            // The progress dialog is closed in both onResponse and onError, so each finished call
            // dismisses it.
            showProgressDialog("Saving details...");

            // The response class is passed so the reply is parsed into a NumberRegistrationModel
            // before it reaches onResponse; 1 is the tag passed with this request.
            getInstance().postJsonData(new NetworkReceiver() {
                @Override
                public <T> void onResponse(T obj, int tag) {
                    dismissProgressDialog();
                    NumberRegistrationModel responseObj = (NumberRegistrationModel) obj;

                    // Only code 1 counts as success. The saved copy is marked Full and existing,
                    // so the next fetchDetails shows the update button and fills the text fields.
                    // Any other code closes the dialog and shows nothing.
                    if (responseObj.getCode().equals("1")) {
                        showToast(responseObj.getMessage());
                        responseObj.setRegisterStatus("Full");
                        responseObj.setUserAlreadyExist("Yes");
                        String response = gson.toJson(responseObj);
                        savePreferences("userdetailsObj", response);
                    }
                }

                @Override
                public void onError() {
                    dismissProgressDialog();
                }
            }, NumberRegistrationModel.class, "https://jobs.example/app/api/" + endpoint, jsonObj, 1, false);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void updateDetails(){

    }
}
