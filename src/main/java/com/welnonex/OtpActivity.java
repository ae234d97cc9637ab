/*
 * Checks a four-digit one-time code against the code stored in the saved registration JSON, then
 * routes the user on; the code is typed, or filled from an incoming SMS, into four
 * single-character boxes. onCreate binds the views, starts a 45-second countdown, makes this
 * activity the text watcher of every box so focus moves forward, and loads the expected code with
 * the user's status and type. While the screen is resumed, a receiver reads incoming SMS bodies
 * and fills the boxes. submit compares the code and routes by status and type; setSkip records an
 * unverified state and goes to user selection.
 */
package com.welnonex;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.telephony.SmsMessage;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;

import models.NumberRegistrationModel;

import util.DialogListener;

public class OtpActivity extends BaseActivity implements TextWatcher, DialogListener {
    @Bind(R.id.code1) protected EditText code_1;
    @Bind(R.id.code2) protected EditText code_2;
    @Bind(R.id.code3) protected EditText code_3;
    @Bind(R.id.code4) protected EditText code_4;
    @Bind(R.id.timer) protected TextView tx_timer;
    @Bind(R.id.otpSubmit) protected Button submit;
    @Bind(R.id.btn_skip) protected Button skip;
    private String otp;
    private String receivedOtp;
    private final Gson gson = new Gson();
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_otp);
        getDialogFragmentInstance().init(this, getResources().getString(R.string.valid_otp));
        // Binding has to come before startTimer and the listener calls below, which use the bound
        // fields and would otherwise hit null.
        ButterKnife.bind(this);
        startTimer();
        code_1.addTextChangedListener(this);
        code_2.addTextChangedListener(this);
        code_3.addTextChangedListener(this);
        code_4.addTextChangedListener(this);
        // Fills otp, userStatus and userType from the saved registration JSON. submit and the
        // timer's onFinish read userStatus and only run after this.
        fetchOtp();
    }

    /**
     * Puts the first four characters into the four boxes, one each. The receiver only calls it
     * after checking that receivedOtp starts with four digits, so charAt(3) is in range. Each
     * setText also triggers onTextChanged, which moves focus forward.
     */
    private void setOtp() {
        code_1.setText(""+receivedOtp.charAt(0));
        code_2.setText(""+receivedOtp.charAt(1));
        code_3.setText(""+receivedOtp.charAt(2));
        code_4.setText(""+receivedOtp.charAt(3));
    }

    /**
     * Reads the pdus extra as an array of raw PDUs and builds one SmsMessage per entry. Any
     * exception, such as an absent pdus extra or a body shorter than ten characters, is logged and
     * ends handling of this broadcast.
     */
    private final BroadcastReceiver mySmsReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

                        Bundle bundle = intent.getExtras();
                        if (bundle != null)
                        {
                            try {
                                Object[] pdusObj = (Object[]) bundle.get("pdus");

                                    for (int i = 0; i < pdusObj.length; i++)
                                    {

                                        SmsMessage currentMessage = SmsMessage.createFromPdu((byte[])pdusObj[i]);

                                        String senderNum = currentMessage.getDisplayOriginatingAddress();
                                        String message = currentMessage.getDisplayMessageBody();
                                            // The code digits follow a fixed-length prefix in the SMS body;
                                            // a message without four digits there is not the OTP.
                                            receivedOtp = message.substring(10);
                                            // matches() needs the whole string to fit, so .* takes
                                            // any text after the four digits and (?s) lets it span
                                            // line breaks; e.g. a remainder of "4821\nThanks"
                                            // fills the boxes with 4, 8, 2, 1.
                                            if (receivedOtp.matches("(?s)\\d{4}.*")) {
                                                setOtp();
                                            }

                                            Log.i("SmsReceiver", "senderNum: " + senderNum);

                                    }

                            } catch (Exception e) {
                                Log.e("SmsReceiver", "Exception smsReceiver" +e);

                            }
                        }
        }
    };
    private void fetchOtp() {
        String json = getPreferences("userdetailsObj");
        NumberRegistrationModel obj = gson.fromJson(json, NumberRegistrationModel.class);
        otp = obj.getOtpNumber();
        userStatus = obj.getUserAlreadyExist();
        userType = obj.getUserType();
    }
    private void startTimer() {
        // Counts down 45000 ms in 1000 ms ticks; the integer division shows whole seconds, so
        // 44999 ms left reads 44.
        new CountDownTimer(45000, 1000) {

            public void onTick(long millisUntilFinished) {
                tx_timer.setText("seconds remaining: " + millisUntilFinished / 1000);
            }

            public void onFinish() {
                tx_timer.setText("");
                // When the count ends for a user whose status is "No", skip replaces submit; for
                // any other status the buttons stay as they are.
                if(userStatus.equals("No")){
                    submit.setVisibility(View.GONE);
                    skip.setVisibility(View.VISIBLE);
                }
            }
        }.start();
    }
    /**
     * Runs only if isNumberValidated passes, else shows the dialog set up in onCreate. Status
     * "Yes" routes by userType to HomeActivity or EmployerHomeActivity, and any other type leaves
     * the screen open. Every other status records otpStatus true and goes to UserSelection.
     */
    @OnClick(R.id.otpSubmit)
    public void submit(){
        if(isNumberValidated()){

                if(userStatus.equals("Yes")){
                    if(userType.equals("Employee")) {
                        startActivity(new Intent(OtpActivity.this, HomeActivity.class));
                        finish();
                    }
                    else if(userType.equals("Employer")){
                        startActivity(new Intent(OtpActivity.this, EmployerHomeActivity.class));
                        finish();
                    }
                }
                else{
                    SharedPreferences.Editor editor = getPref().edit();
                    editor.putBoolean("otpStatus", true);
                    editor.commit();
                    startActivity(new Intent(OtpActivity.this, UserSelection.class));
                    finish();
                }
        }
        else{
            showDialog();
        }
    }


    @OnClick(R.id.btn_skip)
        public void setSkip(){
            SharedPreferences.Editor editor = getPref().edit();
            editor.putBoolean("otpStatus", false);
            editor.commit();
            startActivity(new Intent(OtpActivity.this,UserSelection.class));
            finish();

    }
    private String userStatus;
    private String userType;
    /**
     * True only when each box holds exactly one character and the four joined equal otp; e.g.
     * boxes 1, 2, 3, 4 against otp "1234" pass, while an empty box fails.
     */
    private boolean isNumberValidated() {
        if (code_1.getText().toString().length() == 1 && code_2.getText().toString().length() == 1 && code_3.getText().toString().length() == 1 && code_4.getText().toString().length() == 1) {
            String number = code_1.getText().toString() + code_2.getText().toString() + code_3.getText().toString() + code_4.getText().toString();
            if (!number.equals(otp))
                return false;
        } else return false;
        return true;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * Every box is checked on each change, so focus ends after the last filled box in order, or on
     * submit when code_4 is filled; clearing a box never moves focus back.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (code_1.getText().toString().length() > 0) {
            code_2.requestFocus();
        }
        if (code_2.getText().toString().length() > 0) {
            code_3.requestFocus();
        }
        if (code_3.getText().toString().length() > 0) {
            code_4.requestFocus();
        }
        if (code_4.getText().toString().length() > 0) {
            submit.requestFocus();
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void onPositiveBtnClick(int tag) {

    }

    @Override
    public void onNegativeBtnClick(int tag) {

    }

    @Override
    public void onDialogBtnClick() {
        dismissDialog();
    }

    /**
     * The SMS receiver is registered only from onResume until onPause unregisters it, so
     * registrations stay paired and auto-fill stops while the screen is paused.
     */
    protected void onResume() {
        super.onResume();
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.provider.Telephony.SMS_RECEIVED");
        registerReceiver(mySmsReceiver, filter);
    }
    @Override
    protected void onPause() {
        super.onPause();
        unregisterReceiver(mySmsReceiver);
    }
}
