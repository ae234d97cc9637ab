/*
 * Shows a training sign-up form, fills it from JSON strings read through getPreferences, and posts
 * the entered values as one JSON object. onCreateView binds the views. onActivityCreated then
 * loads the user details and the option lists and lookup objects, builds the date picker and
 * attaches adapters and listeners, in that order, because each step reads what an earlier one
 * stored. Choosing a state, industry or course looks that name up as a key in a JSON object and
 * refills the city, job role or course city spinner. onClick reads every field, validates, and
 * passes the values to sendJsonRequest.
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
import java.util.Iterator;
import java.util.Locale;

import models.NumberRegistrationModel;
import models.QuickResponse;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import util.NetworkReceiver;

public class TrainFrag extends BaseFragment implements View.OnClickListener {
    /**
     * One Gson instance, used only to turn the stored user details string into obj.
     */
    private final Gson gson=new Gson();
    /**
     * Set in fetchDetails. It supplies the names and email shown in setDetails and the
     * UserRegisterID sent in sendJsonRequest.
     */
    private NumberRegistrationModel obj;
    /**
     * Every ArrayAdapter in this fragment shares this item layout and the platform drop-down
     * layout below.
     */
    private final int layoutItemId=R.layout.spinner_item;
    private final int dropDownItemId= android.R.layout.simple_spinner_dropdown_item;
    /**
     * The three lookup objects start empty, so a lookup made before loading, or after a failed
     * load, finds no key. Each maps a parent name to a JSON array of child names: industry to job
     * roles, state to cities, course to course cities.
     */
    private JSONObject industryDetailsObj=new JSONObject();
    private JSONObject stateDetailsObj=new JSONObject();
    private JSONObject coursesDetailsObj=new JSONObject();
    /**
     * These lists hold the keys or array items that the loaders read. The adapters are built from
     * them, so they must be filled before setCommonAdapters runs. They are only appended to, and
     * nothing here clears them.
     */
    private final ArrayList<String> stateNames = new ArrayList<>();
    private final ArrayList<String> industryNames = new ArrayList<>();
    private final ArrayList<String> degreeNames = new ArrayList<>();
    private final ArrayList<String> courseNames = new ArrayList<>();
    private boolean flag;
    /**
     * Created in onActivityCreated before selectDate, because the date callback formats with it.
     */
    private SimpleDateFormat dateFormatter;
    /**
     * Built once in selectDate and shown again on every touch of the date of birth field.
     */
    private DatePickerDialog datePickerDialog;
    /**
     * Appended to the service's base address in sendJsonRequest to form the request address.
     */
    private static final String endpoint="TrainMeRegistration";

    @Bind(R.id.sp_title)
    protected Spinner titleSpinner;
    @Bind(R.id.sp_gender)
    protected Spinner genderSpinner;
    @Bind(R.id.fname)
    protected EditText train_fname;
    @Bind(R.id.lname)
    protected EditText train_lname;
    @Bind(R.id.email)
    protected EditText train_email;
    @Bind(R.id.nationality)
    protected EditText train_nationality;
    @Bind(R.id.dob)
    protected EditText train_dob;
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
    @Bind(R.id.function)
    protected EditText train_jobrole;
    @Bind(R.id.skills)
    protected EditText train_skills;
    @Bind(R.id.sp_courses)
    protected Spinner coursesSpinner;
    @Bind(R.id.sp_course_city)
    protected Spinner courseCitySpinner;
    @Bind(R.id.btnSubmit_trainme)
    protected Button btnSubmit;
    @Bind(R.id.layout_experience)
    protected LinearLayout layout_exp;

    /**
     * The fragment is built with no arguments, as newInstance shows.
     */
    public TrainFrag() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_train, container, false);
        // Fills every @Bind field from rootView. This must happen here, because onActivityCreated,
        // which runs later, reads these fields straight away.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onAttach(Context context) {
        // The title is set once the fragment is attached, which requires the host activity to be
        // an AppCompatActivity with a support action bar.
        super.onAttach(context);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("Train Me");
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The pattern gives day-month-year with two-digit day and month, for example 05-03-2001.
        dateFormatter = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
        // The order of these five calls matters. The text fields are filled first. The lists and
        // lookup objects must be loaded before setCommonAdapters uses them. The date dialog must
        // exist before the touch listener below can show it.
        fetchDetails();
        fetchSpinnerDetails();
        selectDate();
        setCommonAdapters();
        setUserDetailsAdapter();

        stateSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                // The chosen state's text is used as a key into stateDetailsObj to rebuild the
                // city list, so the city spinner always follows the current state.
                String item = parent.getItemAtPosition(pos).toString();
                setCityAdapter(item);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        industrySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                // In the same way, the chosen industry name picks its job role array from
                // industryDetailsObj.
                String item = parent.getItemAtPosition(pos).toString();
                setJobRoleAdapter(item);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        coursesSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                // The chosen course name picks its list of course cities from coursesDetailsObj.
                String item = parent.getItemAtPosition(pos).toString();
                setCourseCityAdapter(item);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // With no input type the soft keyboard does not open, so the date can only come from the
        // picker.
        train_dob.setInputType(InputType.TYPE_NULL);
        train_dob.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Returning true consumes the touch, so the field never gets focus or typed text
                // and the dialog is the only way to set it.
                datePickerDialog.show();
                return true;
            }
        });

        btnSubmit.setOnClickListener(this);


    }
    /**
     * Plain factory; it puts no arguments Bundle on the fragment.
     */
    public static TrainFrag newInstance() {
        TrainFrag fragment = new TrainFrag();
        return fragment;
    }

    private void fetchDetails() {
        // The saved string under userdetailsObj is parsed by Gson into the model. The text fields
        // are then filled from its user details.
        String json = getPreferences("userdetailsObj");
        obj = gson.fromJson(json, NumberRegistrationModel.class);
        setDetails();
    }
    private void setDetails() {
        // The first and last names are turned into text by string concatenation; the email is set
        // as it is.
        train_fname.setText("" + obj.getUserDetails().getFirstName());
        train_lname.setText("" + obj.getUserDetails().getLastName());
        train_email.setText(obj.getUserDetails().getEmail());
    }
    private void fetchSpinnerDetails() {
        try {
            // All four option sets come from one stored object. If it fails to parse, no loader
            // runs and every list stays empty. Each loader also catches its own JSONException, so
            // one missing key leaves only that list empty.
            String json = getPreferences("getRegisterDetailsObj");
            JSONObject registerDetailsObj = new JSONObject(json);
            setQualificationSpinnerDetails(registerDetailsObj);
            setIndustrySpinnerDetails(registerDetailsObj);
            setCourseSpinnerDetails(registerDetailsObj);
            setStatesSpinnerDetails(registerDetailsObj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    private void setStatesSpinnerDetails(JSONObject jsonObject) {
        try {
            // StateCityResult maps each state name to an array of cities. Only the keys are copied
            // into stateNames, in the order keys() yields them. The whole object is kept for
            // setCityAdapter.
            stateDetailsObj = jsonObject.getJSONObject("StateCityResult");
            Iterator<?> keys = stateDetailsObj.keys();
            while( keys.hasNext() ){
                String key = (String) keys.next();
                stateNames.add(key);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    private void setQualificationSpinnerDetails(JSONObject jsonObject) {
        try {
            // HighestQualification is a flat array. Each element, as text, becomes one entry in
            // the professionalDetails spinner.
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
            // ProfessionDetails maps each industry to its job roles. Its keys fill industryNames,
            // and the object is kept for setJobRoleAdapter.
            industryDetailsObj = jsonObj.getJSONObject("ProfessionDetails");
            Iterator<?> keys = industryDetailsObj.keys();
            while (keys.hasNext()) {
                String key = (String) keys.next();
                industryNames.add(key);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    private void setCourseSpinnerDetails(JSONObject jsonObject){
        try{
            // The key is spelled CourcesCities in the stored data and must match exactly. Its keys
            // are course names, and each value is that course's array of cities.
            coursesDetailsObj=jsonObject.getJSONObject("CourcesCities");
            Iterator<?> keys=coursesDetailsObj.keys();
            while (keys.hasNext()) {
                String key = (String) keys.next();
                courseNames.add(key);
            }
        }catch (JSONException e){e.printStackTrace();}
    }
    private void selectDate() {
        // The dialog opens at today's date.
        Calendar newCalendar = Calendar.getInstance();
        datePickerDialog = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                Calendar newDate = Calendar.getInstance();
                // monthOfYear counts from zero, as Calendar does, so it passes straight through.
                // For example, year 2001, monthOfYear 2 and day 5 give 05-03-2001.
                newDate.set(year, monthOfYear, dayOfMonth);
                train_dob.setText(dateFormatter.format(newDate.getTime()));
            }

        }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));
        // Dates after the current moment cannot be picked.
        datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
    }
    private void setCommonAdapters() {
        ArrayAdapter<String> stateAdapter = new ArrayAdapter<>(getActivity(), layoutItemId, stateNames);
        stateAdapter.setDropDownViewResource(dropDownItemId);
        stateSpinner.setAdapter(stateAdapter);
        // setAdapter selects the first item when the list is not empty, so the dependent city list
        // is filled at once. The null check covers an empty state list, where nothing is selected.
        if (stateSpinner.getSelectedItem() != null) {
            setCityAdapter(stateSpinner.getSelectedItem().toString());
        }

        // The qualification list fills the spinner named professionalDetails. This spinner has no
        // dependent spinner.
        ArrayAdapter<String> professionalDetailsAdapter = new ArrayAdapter<>(getActivity(), layoutItemId, degreeNames);
        professionalDetailsAdapter.setDropDownViewResource(dropDownItemId);
        professionalDetails.setAdapter(professionalDetailsAdapter);

        ArrayAdapter<String> coursesAdapter = new ArrayAdapter<>(getActivity(), layoutItemId, courseNames);
        coursesAdapter.setDropDownViewResource(dropDownItemId);
        coursesSpinner.setAdapter(coursesAdapter);
        // As with states, the first course's cities are loaded straight away if any course exists.
        if (coursesSpinner.getSelectedItem() != null) {
            setCourseCityAdapter(coursesSpinner.getSelectedItem().toString());
        }

        ArrayAdapter<String> industryAdapter = new ArrayAdapter<>(getActivity(), layoutItemId, industryNames);
        industryAdapter.setDropDownViewResource(dropDownItemId);
        industrySpinner.setAdapter(industryAdapter);
        // As with states, the first industry's job roles are loaded straight away if any industry
        // exists.
        if (industrySpinner.getSelectedItem() != null) {
            setJobRoleAdapter(industrySpinner.getSelectedItem().toString());
        }
    }
    private void setUserDetailsAdapter() {
        // These five spinners take fixed string-array resources instead of the stored JSON.
        // isValid treats position 0 of title and gender as no choice made.
        String[] titleArray = getResources().getStringArray(R.array.array_title);
        ArrayAdapter<String> titleAdapter = new ArrayAdapter<>(getActivity(), layoutItemId, titleArray);
        titleAdapter.setDropDownViewResource(dropDownItemId);
        titleSpinner.setAdapter(titleAdapter);

        String[] genderArray = getResources().getStringArray(R.array.array_gender);
        ArrayAdapter<String> genderAdapter = new ArrayAdapter<>(getActivity(), layoutItemId, genderArray);
        genderAdapter.setDropDownViewResource(dropDownItemId);
        genderSpinner.setAdapter(genderAdapter);

        String[] jobTypeArray = getResources().getStringArray(R.array.array_job_type);
        ArrayAdapter<String> professionalTypeAdapter = new ArrayAdapter<>(getActivity(), layoutItemId, jobTypeArray);
        professionalTypeAdapter.setDropDownViewResource(dropDownItemId);
        typeSpinner.setAdapter(professionalTypeAdapter);

        String[] yearsArray = getResources().getStringArray(R.array.array_year);
        ArrayAdapter<String> yearsAdapter = new ArrayAdapter<>(getActivity(), layoutItemId, yearsArray);
        yearsAdapter.setDropDownViewResource(dropDownItemId);
        yearsSpinner.setAdapter(yearsAdapter);

        String[] monthsArray = getResources().getStringArray(R.array.array_month);
        ArrayAdapter<String> monthsAdapter = new ArrayAdapter<>(getActivity(), layoutItemId, monthsArray);
        monthsAdapter.setDropDownViewResource(dropDownItemId);
        monthsSpinner.setAdapter(monthsAdapter);
    }
    private void setCityAdapter(String itemName){
        // A new list is built on each call, so the city spinner shows only the current state's
        // cities. For example, with StateCityResult equal to {"A":["x","y"]}, choosing A shows x
        // and y.
        final ArrayList<String> cityList = new ArrayList<>();
        try {
            // optJSONArray gives null rather than throwing when the key is missing or its value is
            // not an array.
            JSONArray jsonArray = stateDetailsObj.optJSONArray(itemName);
            for (int i = 0; i < jsonArray.length(); i++) {
                cityList.add(jsonArray.get(i).toString());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // A new adapter replaces the old one, which also resets the city selection to the first
        // entry.
        ArrayAdapter<String> cityAdapter = new ArrayAdapter<>(getActivity(), layoutItemId, cityList);
        cityAdapter.setDropDownViewResource(dropDownItemId);
        citySpinner.setAdapter(cityAdapter);
    }
    private void setJobRoleAdapter(String itemName){
        // Works like setCityAdapter, but reads industryDetailsObj and fills jobRoleSpinner.
        final ArrayList<String> jobRoleList = new ArrayList<>();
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
    }
    private void setCourseCityAdapter(String itemName){
        // Works like setCityAdapter, but reads coursesDetailsObj and fills courseCitySpinner.
        final ArrayList<String> courseCityList = new ArrayList<>();
        try {
            JSONArray courseCityArray = coursesDetailsObj.optJSONArray(itemName);
            for (int i=0;i<courseCityArray.length();i++){
                courseCityList.add(courseCityArray.get(i).toString());
            }
        } catch (JSONException e) {e.printStackTrace();}
        ArrayAdapter<String> courseCityAdapter = new ArrayAdapter<>(getActivity(), layoutItemId, courseCityList);
        courseCityAdapter.setDropDownViewResource(dropDownItemId);
        courseCitySpinner.setAdapter(courseCityAdapter);
    }
    private boolean isValid(String fname, String lname, String dob, String skills,String nationality){
        // The checks run in a fixed order, and only the first failure shows a toast. The result is
        // true only when every check passes. Email is not checked here; onClick checks it
        // afterwards.
        boolean flag=false;
        // Position 0 of the title and gender spinners counts as no selection.
        if (titleSpinner.getSelectedItemPosition() == 0) {
            showToast(getString(R.string.valid_title));
        } else if (genderSpinner.getSelectedItemPosition() == 0) {
            showToast(getString(R.string.valid_gender));
        } else if (fname.length() == 0) {
            showToast(getString(R.string.valid_fname));
        } else if (lname.length() == 0) {
            showToast(getString(R.string.valid_lname));
        } else if (nationality.length() == 0) {
            showToast(getString(R.string.valid_nationality));
        } else if (dob.length() == 0) {
            showToast(getString(R.string.valid_date));
        } else if (skills.length() == 0) {
            showToast(getString(R.string.valid_skills));
        } else {
            flag=true;
        }
        return flag;
    }
    private static boolean validateEmail(String strEmail){
        return !TextUtils.isEmpty(strEmail) && Patterns.EMAIL_ADDRESS.matcher(strEmail).matches();
    }
    @Override
    public void onClick(View view) {

        // Every field is read before validation. Some spinners are read through selectedText,
        // others through getSelectedItem().toString().
        final String title = titleSpinner.getSelectedItem().toString();
        final String fname = train_fname.getText().toString();
        final String lname = train_lname.getText().toString();
        final String email = train_email.getText().toString();
        final String dob = train_dob.getText().toString();
        final String nationality = train_nationality.getText().toString();

        final String gender = genderSpinner.getSelectedItem().toString();
        final String state = selectedText(stateSpinner);
        final String city = selectedText(citySpinner);
        final String highestQualification = selectedText(professionalDetails);
        final String jobType = typeSpinner.getSelectedItem().toString();
        final String expYear = yearsSpinner.getSelectedItem().toString();
        final String expMonth = monthsSpinner.getSelectedItem().toString();
        final String industry = selectedText(industrySpinner);
        final String jobRole = selectedText(jobRoleSpinner);
        final String function = train_jobrole.getText().toString();
        final String skills = train_skills.getText().toString();
        final String courses = selectedText(coursesSpinner);
        final String courseCity = selectedText(courseCitySpinner);

        // The request is sent only when isValid passes and the email is well formed. A bad email
        // gets its own toast after the other checks pass.
        if (isValid(fname,lname,dob,skills,nationality)) {
            if(validateEmail(email))
                sendJsonRequest(title,fname,lname,email,dob,gender,state,city,highestQualification,jobType,expYear,expMonth,nationality,industry,jobRole,function,skills,courses,courseCity);
            else {
                showToast(getResources().getString(R.string.valid_email));
            }
        }
    }
    private void sendJsonRequest(String title, String fname, String lname, String email, String dob, String gender, String state,
                                 String city, String highestQualification, String jobType, String expYear, String expMonth, String nationality,
                                 String industry, String jobRole, String function,String skills,String courses,String courseCity){
        // The JSON keys are the field names the service receives. UserRegisterID is the only value
        // not taken from the form; it comes from the stored model.
        JSONObject jsonObj =new JSONObject();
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
            jsonObj.put("Course", courses);
            jsonObj.put("Nationality", nationality);
            jsonObj.put("KeySkill", skills);
            jsonObj.put("CourseCity", courseCity);

            // The progress dialog goes up before the post, and each callback below takes it down
            // again.
            showProgressDialog("Saving details...");
            // Both the success and error callbacks only dismiss the dialog. The response, parsed
            // as QuickResponse, is not read, and tag 1 is not checked.
            getInstance().postJsonData(new NetworkReceiver() {
                @Override
                public <T> void onResponse(T obj, int tag) {
                    dismissProgressDialog();
                }
                @Override
                public void onError() {
                    dismissProgressDialog();
                }
            }, QuickResponse.class, "https://training.example/service/api/" + endpoint, jsonObj, 1,false);
        } catch (JSONException e) {
            // A failure while putting values skips the progress dialog and the post, so nothing is
            // sent.
            e.printStackTrace();
        }
    }
}
