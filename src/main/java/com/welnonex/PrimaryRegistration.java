/*
 * Collects a short profile and posts it as JSON to the QuickRegister service, then moves on to the
 * home screen. onCreate records this screen in preferences, binds the views, fills five spinners
 * from string arrays and loads the saved registration model, whose user id goes into the request.
 * The experience spinner's selection sets flag, which hides or shows the company and CTC views and
 * decides whether those values are checked and sent. Both a successful response and the skip
 * button end in openNewActivity, which saves the model back to preferences before leaving.
 */
package com.welnonex;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;

import models.NumberRegistrationModel;
import models.QuickResponse;

import org.json.JSONException;
import org.json.JSONObject;

import util.DialogListener;
import util.NetworkReceiver;

public class PrimaryRegistration extends BaseActivity implements View.OnClickListener,DialogListener{

    /**
     * Appended to the base URL in sendJsonRequest to form the request address.
     */
    private static final String endpoint = "QuickRegister";
    @Bind(R.id.name) protected EditText etName;
    @Bind(R.id.title) protected Spinner title;
    @Bind(R.id.gender) protected Spinner gender;
    @Bind(R.id.email) protected EditText etEmail;
    @Bind(R.id.experience) protected Spinner experience;
    @Bind(R.id.company) protected EditText etCompany;
    @Bind(R.id.tx_ctc) protected TextView txCtc;
    @Bind(R.id.lacks) protected Spinner lacks;
    @Bind(R.id.thousands) protected Spinner thousands;
    @Bind(R.id.btn_submit) protected Button submit;
    @Bind(R.id.btn_skip) protected Button skip;
    @Bind(R.id.check_passport) protected CheckBox passport;
    private String strTitle;
    private String strName;
    private String strGender;
    private String strEmail;
    private String strExperience;
    private String strCompany;
    private String strLakhs;
    private String strThousands;

    String json;
    private final Gson gson = new Gson();
    NumberRegistrationModel numberRegistrationModelObj;
    private String userId;
    /**
     * True means the company and CTC views are in use: shown, read on submit, validated and sent.
     * Experience position 1 sets it false and position 2 sets it true; any other position leaves
     * it unchanged.
     */
    private boolean flag=true;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_primary_registration);
        savePreferences("screen", "primary_registration");
        getSupportActionBar().setBackgroundDrawable(this.getResources().getDrawable(R.drawable.bg_appbar));
        ButterKnife.bind(this);
        setAdapters();

        json = getPreferences("userdetailsObj");
        numberRegistrationModelObj = gson.fromJson(json, NumberRegistrationModel.class);
        // userId is sent as UserRegisterID. The model is kept so openNewActivity can update it and
        // save it again.
        userId = numberRegistrationModelObj.getUserRegisterID();

        submit.setOnClickListener(this);
        skip.setOnClickListener(this);
        experience.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long id) {
                if(pos==1){
                    etCompany.setVisibility(View.GONE);
                    txCtc.setVisibility(View.GONE);
                    lacks.setVisibility(View.GONE);
                    thousands.setVisibility(View.GONE);
                    flag=false;
                }
                else if(pos==2) {
                    etCompany.setVisibility(View.VISIBLE);
                    txCtc.setVisibility(View.VISIBLE);
                    lacks.setVisibility(View.VISIBLE);
                    thousands.setVisibility(View.VISIBLE);
                    flag=true;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    @Override
    public void onPositiveBtnClick(int tag) {

    }

    @Override
    public void onNegativeBtnClick(int tag) {

    }

    /**
     * Each spinner gets its string array with the same item and dropdown layouts. isValid treats
     * position 0 of title, gender, experience, lacks and thousands as no choice made.
     */
    private void setAdapters() {
        String[] titleArray = getResources().getStringArray(R.array.array_title);
        ArrayAdapter<String> titleAdapter = new ArrayAdapter<>(this, R.layout.spinner_item, titleArray);
        titleAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        title.setAdapter(titleAdapter);

        String[] expArray = getResources().getStringArray(R.array.array_exp);
        ArrayAdapter<String> expAdapter = new ArrayAdapter<>(this, R.layout.spinner_item, expArray);
        expAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        experience.setAdapter(expAdapter);

        String[] lakhsArray = getResources().getStringArray(R.array.array_lacks);
        ArrayAdapter<String> lacksAdapter = new ArrayAdapter<>(this, R.layout.spinner_item, lakhsArray);
        lacksAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        lacks.setAdapter(lacksAdapter);

        String[] thousandArray = getResources().getStringArray(R.array.array_thousands);
        ArrayAdapter<String> thousandsAdapter = new ArrayAdapter<>(this, R.layout.spinner_item, thousandArray);
        thousandsAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        thousands.setAdapter(thousandsAdapter);

        String[] genderArray = getResources().getStringArray(R.array.array_gender);
        ArrayAdapter<String> genderAdapter = new ArrayAdapter<>(this, R.layout.spinner_item, genderArray);
        genderAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        gender.setAdapter(genderAdapter);
    }

    /**
     * Checks run in order, and only the first failure shows a toast before returning false. Each
     * CTC and company check is written as !(filled || !flag), so with flag false it never fails;
     * e.g. flag false and lacks at 0 gives !(false || true), which is false, and checking moves
     * on.
     */
    private boolean isValid(){
        if(title.getSelectedItemPosition()==0) showToast(getResources().getString(R.string.valid_title));
        else if(gender.getSelectedItemPosition()==0) showToast(getResources().getString(R.string.valid_gender));
        else if(experience.getSelectedItemPosition()==0) showToast("Please select experience");
        else if(!((lacks.getSelectedItemPosition() != 0)||(!flag))) showToast("Please select current ctc");
        else if(!((thousands.getSelectedItemPosition() !=0)||(!flag))) showToast("Please select current ctc");
        else if(etName.getText().toString().trim().isEmpty())  showToast("Please enter valid name");
        else if(!((!etCompany.getText().toString().trim().isEmpty())||(!flag))) showToast("Please enter valid company");

        else return true;
        return false;
    }

    /**
     * Relies on strEmail having been read in onClick. On empty or malformed input it focuses the
     * email box, and the caller shows the toast.
     */
    private boolean validateEmail() {
        if (strEmail.isEmpty() || !isValidEmail(strEmail)) {
            requestFocus(etEmail);
            return false;
        }

        return true;
    }
    private static boolean isValidEmail(String email) {
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }
    private void requestFocus(View view) {
        // The keyboard is forced visible only when the view actually took focus.
        if (view.requestFocus()) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }

    /**
     * Skip saves and leaves without sending anything. Submit first reads every field; with flag
     * false the company and CTC strings keep whatever they held, but sendJsonRequest sends empty
     * strings for them in that case.
     */
    @Override
    public void onClick(View v) {
        switch(v.getId()){
            case R.id.btn_skip:
                openNewActivity();
                break;
            case R.id.btn_submit:
                strTitle = title.getSelectedItem().toString();
                strExperience = experience.getSelectedItem().toString();
                strGender = gender.getSelectedItem().toString();
                strName = etName.getText().toString();
                strEmail = etEmail.getText().toString();
                if(flag) {
                    strLakhs = lacks.getSelectedItem().toString();
                    strThousands = thousands.getSelectedItem().toString();
                    strCompany = etCompany.getText().toString();
                }
                if(isValid()){
                    if(validateEmail()) {
                        sendJsonRequest();
                    }else
                        showToast(getResources().getString(R.string.valid_email));
                }
                break;
        }
    }
    /**
     * Builds the body with the server's key names, sending empty company and CTC values when flag
     * is false and Passport as Yes or No. The progress dialog is only shown once every put has
     * succeeded, so a JSONException leaves no dialog open and sends no request.
     */
    private void sendJsonRequest(){
        JSONObject obj = new JSONObject();
        try {
            obj.put("Name", strName);
            obj.put("Email", strEmail);
            obj.put("JobType", strExperience);
            obj.put("Gender", strGender);
            obj.put("Title", strTitle);
            if(flag) {
                obj.put("CurrentCompony", strCompany);
                obj.put("CurrentCTCLacks", strLakhs);
                obj.put("CurrentCTCThousand", strThousands);
            }
            else{
                obj.put("CurrentCompony", "");
                obj.put("CurrentCTCLacks", "");
                obj.put("CurrentCTCThousand","");
            }
            obj.put("UserRegisterID",userId);

            if (passport.isChecked()) {
                obj.put("Passport","Yes");

            } else if(!passport.isChecked()) {
                obj.put("Passport","No");
            }
            showProgressDialog("Saving category");
            getInstance().postJsonData(new NetworkReceiver() {
                // On success the response is cast to QuickResponse and its user details replace
                // the model's before the model is saved. onError only closes the progress dialog
                // and keeps the user on the form.
                @Override
                public <T> void onResponse(T obj, int tag) {
                    dismissProgressDialog();
                    QuickResponse response = (QuickResponse) obj;
                    numberRegistrationModelObj.setUserDetails(response.getUserDetails());
                    numberRegistrationModelObj.getUserDetails().setFirstName(response.getUserDetails().getFirstName());
                    openNewActivity();
                }
                @Override
                public void onError() {
                    dismissProgressDialog();
                }
            }, QuickResponse.class, "https://jobs.example/mobileapp/api/" + PrimaryRegistration.endpoint, obj, 1,false);
        }
            catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Marks the model's register status Partial and saves it as JSON under userdetailsObj, the key
     * read in onCreate. It then opens HomeActivity and closes this screen.
     */
    private void openNewActivity() {
        numberRegistrationModelObj.setRegisterStatus("Partial");
        String jsonObject = gson.toJson(numberRegistrationModelObj);
        savePreferences("userdetailsObj",jsonObject);
        Intent intent = new Intent(PrimaryRegistration.this, HomeActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void onDialogBtnClick() {
        dismissDialog();
    }
}
