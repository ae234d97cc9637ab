/*
 * Collects an employer's registration details and posts them to the employerRegisterMe endpoint.
 * onViewCreated fills the title and gender spinners from string arrays, prefills the phone number
 * and loads the stored user record whose id goes into the request. A submit click reads every
 * field, then runs isValid followed by validateEmail. Only when both pass does registerEmployer
 * build the JSON body and send it, showing a toast when the server answers with code "1".
 */
package fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.infinites.R;

import models.NumberRegistrationModel;
import models.QuickResponse;

import org.json.JSONException;
import org.json.JSONObject;

import util.NetworkReceiver;

public class EmployerRegisterFrag extends BaseFragment implements View.OnClickListener {

    @Bind(R.id.sp_gender)
    protected Spinner genderSpinner;
    @Bind(R.id.sp_title)
    protected Spinner titleSpinner;
    @Bind(R.id.first_name)
    protected EditText et_fname;
    @Bind(R.id.last_name)
    protected EditText et_lname;
    @Bind(R.id.phone_no)
    protected EditText et_mobNo;
    @Bind(R.id.email)
    protected EditText et_email;
    @Bind(R.id.company)
    protected EditText et_company;
    @Bind(R.id.designation)
    protected EditText et_designation;
    @Bind(R.id.check_account)
    protected CheckBox premiumAct;
    @Bind(R.id.btnSubmit_register)
    protected Button submit;
    /**
     * Parsed from the "userdetailsObj" preference in onViewCreated, because registerEmployer needs
     * its register id.
     */
    private NumberRegistrationModel obj;
    private final Gson gson = new Gson();
    private static final String endpoint = "employerRegisterMe";


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.frag_register_employer, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapters must be set before onClick runs, since it reads getSelectedItem() from both
        // spinners.
        setAdapters();
        String objData = getPreferences("userdetailsObj");
        obj = gson.fromJson(objData, NumberRegistrationModel.class);
        String mobNo = getPreferences("userMobileNo");
        // Prefills the number saved under "userMobileNo". The user may still edit it, and isValid
        // checks its length.
        et_mobNo.setText(mobNo);
        submit.setOnClickListener(this);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("Register Me");
    }

    /**
     * Needs no arguments Bundle, because all starting data is read from preferences in
     * onViewCreated.
     */
    public static EmployerRegisterFrag newInstance() {
        EmployerRegisterFrag frag = new EmployerRegisterFrag();
        return frag;
    }

    private void setAdapters() {
        String[] titles = getResources().getStringArray(R.array.array_title);
        // Both spinners use the same item and drop-down layouts. isValid treats position 0 of each
        // array as no choice.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_item, titles);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        titleSpinner.setAdapter(adapter);

        String[] gender = getResources().getStringArray(R.array.array_gender);
        ArrayAdapter<String> genderAdapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_item, gender);
        genderAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        genderSpinner.setAdapter(genderAdapter);

    }

    /**
     * Checks run in a fixed order, and only the first failure is shown as a toast; for example, a
     * blank first name with an unset title reports the title. Position 0 in either spinner counts
     * as unselected. Text fields only need to be non-empty, so spaces pass. The phone needs at
     * least 10 characters, so 9 digits fail and 12 pass. The email is left to validateEmail.
     */
    private boolean isValid(String strFname, String strLname, String mobileNo, String strCompany, String strDesignation) {
        boolean validation = false;

        if (titleSpinner.getSelectedItemPosition() == 0) {
            showToast(getResources().getString(R.string.valid_title));
        } else if (genderSpinner.getSelectedItemPosition() == 0) {
            showToast(getResources().getString(R.string.valid_gender));
        } else if (strFname.length() == 0) {
            showToast(getString(R.string.valid_fname));
        } else if (strLname.length() == 0) {
            showToast(getString(R.string.valid_lname));
        } else if (strDesignation.length() == 0) {
            showToast(getString(R.string.valid_designation));
        } else if (strCompany.length() == 0) {
            showToast(getString(R.string.valid_company));
        } else if (mobileNo.length() < 10) {
            showToast(getString(R.string.valid_phone));
        } else {
            validation = true;
        }
        return validation;
    }

    /**
     * On an empty or malformed address this moves focus to the email box, but unlike isValid it
     * shows no toast.
     */
    private boolean validateEmail(String strEmail) {
        if (strEmail.isEmpty() || !isValidEmail(strEmail)) {
            requestFocus(et_email);
            return false;
        }
        return true;
    }

    private void requestFocus(View view) {
        // The keyboard is forced open only when the view actually took focus.
        if (view.requestFocus()) {
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }

    /**
     * Matches against Patterns.EMAIL_ADDRESS, and the TextUtils.isEmpty check turns null or empty
     * input into false before matching.
     */
    private static boolean isValidEmail(String email) {
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /**
     * Only the submit button has this listener, so the view id is not checked.
     */
    @Override
    public void onClick(View view) {
        String strTitle = titleSpinner.getSelectedItem().toString();
        String strGender = genderSpinner.getSelectedItem().toString();
        String strFname = et_fname.getText().toString();
        String strLname = et_lname.getText().toString();
        String strEmail = et_email.getText().toString();
        String strMobile = et_mobNo.getText().toString();
        String strCompany = et_company.getText().toString();
        String strDesignation = et_designation.getText().toString();
        // Because && short-circuits, validateEmail runs, and can move focus, only once the other
        // fields pass.
        if (isValid(strFname, strLname, strMobile, strCompany, strDesignation) && validateEmail(strEmail)) {
            registerEmployer(strTitle, strGender, strFname, strLname, strEmail, strMobile, strCompany, strDesignation);
        }
    }

    private void registerEmployer(String strTitle, String strGender, String strFname, String strLname
            , String strEmail, String strMobileNo, String strCompany, String strDesignation) {
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("UserRegisterID", obj.getUserRegisterID());
            jsonObj.put("Title", strTitle);
            jsonObj.put("FirstName", strFname);
            jsonObj.put("LastName", strLname);
            jsonObj.put("Email", strEmail);
            jsonObj.put("PhoneNo", strMobileNo);
            jsonObj.put("CompanyName", strCompany);
            jsonObj.put("Designation", strDesignation);
            jsonObj.put("Gender", strGender);
            // The premium choice is sent as the string "Yes" or "No" rather than as a boolean.
            if (premiumAct.isChecked()) {
                jsonObj.put("PremiumAccount", "Yes");
            } else if (!premiumAct.isChecked()) {
                jsonObj.put("PremiumAccount", "No");
            }
            // The dialog is shown only after the body is fully built, and it is closed in both
            // callbacks.
            showProgressDialog("Saving Details..");
            getInstance().postJsonData(new NetworkReceiver() {
                @Override
                public <T> void onResponse(T obj, int requestId) {
                    dismissProgressDialog();
                    QuickResponse responseObj = (QuickResponse) obj;
                    // Only code "1" gets a toast. Any other code, like onError, just closes the
                    // dialog.
                    if (responseObj.getCode().equals("1")) {
                        showToast("Succesfully registered");
                    }
                }

                @Override
                public void onError() {
                    dismissProgressDialog();
                }
            }, QuickResponse.class, "https://jobs.example/api/" + endpoint, jsonObj, 1, false);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
