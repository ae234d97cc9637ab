/*
 * Collects a mobile number, checks that it has exactly ten characters, makes sure READ_SMS is
 * granted on Android 6 and later, and then posts the number to the NumberRegistration endpoint. On
 * success it saves the response as JSON in preferences along with the number, opens the OTP screen
 * and finishes. An invalid number shows the dialog that onCreate sets up with the valid-phone
 * message.
 */
package com.welnonex;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import models.NumberRegistrationModel;

import org.json.JSONException;
import org.json.JSONObject;

import util.DialogListener;
import util.NetworkReceiver;

public class Register extends BaseActivity implements DialogListener{


    @Bind(R.id.etMob)
    protected EditText mobile;
    @Bind(R.id.btnSubmit)
    protected  Button submit;
    private static final String endpoint="NumberRegistration";
    private final Gson gson = new Gson();
    private static final int MY_PERMISSIONS = 123;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);

        // The dialog fragment is given its message here so that showDialog() in submit() can later
        // display it without further setup.
        getDialogFragmentInstance().init(this,getResources().getString(R.string.valid_phone));
        ButterKnife.bind(this);
    }


    /**
     * On API 23 and later this asks only for READ_SMS, and only when it is missing. If it is
     * already held, or on older versions where permissions are granted at install, sendSms() runs
     * at once. A request's answer comes back through onRequestPermissionsResult under
     * MY_PERMISSIONS.
     */
    private void fetchSmsPermissions(){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int hasReadSmS = checkSelfPermission(Manifest.permission.READ_SMS);
            List<String> permissions = new ArrayList<String>();

            if (hasReadSmS!= PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.READ_SMS);
            }
            if (!permissions.isEmpty()) {
                requestPermissions(permissions.toArray(new String[permissions.size()]), MY_PERMISSIONS);
            } else {
                sendSms();
            }
        } else {
            sendSms();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode) {
            case MY_PERMISSIONS:
                // Only READ_SMS is ever requested here, so this loop sees at most one entry and
                // sends at most once. A denial shows a toast and sends nothing.
                for (int i = 0; i <permissions.length ; i++) {
                    if (grantResults[i]== PackageManager.PERMISSION_GRANTED){
                        Log.d("Permissions", "Permission Granted: " + permissions[i]);
                        sendSms();
                    }else if(grantResults[i]==PackageManager.PERMISSION_DENIED){
                        showToast("Cannot send SMS");
                    }
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    @Override
    public void onPositiveBtnClick(int tag) {

    }

    @Override
    public void onNegativeBtnClick(int tag) {

    }

    @OnClick(R.id.btnSubmit)
    public void submit(){

        // For example, "98765" has 5 characters and opens the dialog, while "9876543210" goes on
        // to the permission step.
        if(isNumberValid()) {
            fetchSmsPermissions();
        }else{
            showDialog();

        }
    }

    private void sendSms(){
        // A JSONException is only logged, so the request still goes out with whatever keys were
        // already set.
        JSONObject obj=new JSONObject();
        try {
            obj.put("DeviceToken","0000000000");
            obj.put("MobileNo",mobile.getText().toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        showProgressDialog("Sending OTP");
        getInstance().postJsonData(new NetworkReceiver() {

            @Override
            public <T> void onResponse(T obj, int tag) {
                dismissProgressDialog();
                // The parsed NumberRegistrationModel is turned back into JSON and stored under
                // "userdetailsObj". UserSelection reads that key to get the user register id.
                String jsonObject = gson.toJson(obj);
                savePreferences("userdetailsObj",jsonObject);
                savePreferences("userMobileNo",mobile.getText().toString());
                Intent otpIntent = new Intent(Register.this, OtpActivity.class);
                startActivity(otpIntent);
                // Finishing removes Register from the back stack, so Back on the OTP screen does
                // not return here.
                finish();
            }

            @Override
            public void onError() {
                // On error only the progress dialog is closed, which leaves the user here free to
                // submit again.
                dismissProgressDialog();
            }
        }, NumberRegistrationModel.class, "https://jobs.example/app/api/"+endpoint,obj,1,false);
    }

    private boolean isNumberValid(){
        // Only the length is checked, so any ten characters pass.
        return mobile.getText().toString().length()==10;
    }

    @Override
    public void onDialogBtnClick() {
        dismissDialog();
    }
}
