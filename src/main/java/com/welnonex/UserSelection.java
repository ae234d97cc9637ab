/*
 * Lets a registered user choose between looking for a job and posting one, optionally attaching a
 * profile photo from the gallery or the camera. onCreate records this screen as the resume point
 * for the splash and reads the user id from the registration JSON that Register saved. Each button
 * opens a confirmation dialog, and the dialog's tag decides what onPositiveBtnClick does.
 * Confirming posts the category, the Base64 JPEG photo and the user id to the Category endpoint,
 * then opens the employer home or primary registration screen. In the photo dialog, the positive
 * button opens the gallery and the negative button opens the camera once permissions are granted.
 */
package com.welnonex;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import app.Config;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import models.CategoryResponse;
import models.NumberRegistrationModel;

import org.json.JSONException;
import org.json.JSONObject;

import util.NetworkReceiver;

public class UserSelection extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.img_profile)
    protected ImageView profileImg;
    @Bind(R.id.btn_searchjob)
    protected Button btn_search;
    @Bind(R.id.btn_postjob)
    protected Button btn_post;
    /**
     * Holds the last picked or captured image and stays null until one is chosen. sendRequest
     * checks it before encoding.
     */
    private Bitmap imageBitmap = null;
    /**
     * RESULT_LOAD_IMG is the request code for camera capture and SELECT_FILE the code for the
     * gallery pick; onActivityResult uses them to tell the two apart.
     */
    private static final int RESULT_LOAD_IMG = 1;
    private static final int SELECT_FILE = 2;
    private static final int MY_PERMISSIONS = 123;
    private static final String endpoint = "Category";
    private final Gson gson = new Gson();
    private String userId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_selection);
        // This is saved first so that SplashScreen sends the next launch straight here.
        savePreferences("screen", "user_selection");
        ButterKnife.bind(this);
        btn_post.setOnClickListener(this);
        btn_search.setOnClickListener(this);
        fetchUserId();
    }

    /**
     * Relies on Register having stored "userdetailsObj". That JSON is parsed back into
     * NumberRegistrationModel to take the register id that sendRequest sends.
     */
    private void fetchUserId() {
        String json = getPreferences("userdetailsObj");
        NumberRegistrationModel obj = gson.fromJson(json, NumberRegistrationModel.class);
        userId = obj.getUserRegisterID();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The outer catch turns any failure, such as an intent with no extras, into a "Something
        // went wrong" toast.
        try {
            if (resultCode == RESULT_OK) {

                if (requestCode == SELECT_FILE) {
                    // If reading the gallery image fails, imageBitmap keeps its previous value,
                    // and that earlier image (or nothing) is shown.
                    if (data != null) {
                        try {
                            imageBitmap = MediaStore.Images.Media.getBitmap(getApplicationContext().getContentResolver(), data.getData());
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    profileImg.setImageBitmap(imageBitmap);
                }


                if (requestCode == RESULT_LOAD_IMG) {
                    // The capture intent gives no output file, so the result carries only a small
                    // thumbnail bitmap in the "data" extra.
                    imageBitmap = (Bitmap) data.getExtras().get("data");
                    profileImg.setImageBitmap(imageBitmap);

                }
            } else {
                // Any result other than OK lands here, including cancelling either picker.
                Toast.makeText(UserSelection.this, "You haven't picked Image", Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            Toast.makeText(UserSelection.this, "Something went wrong", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Compresses at JPEG quality 100 and Base64-encodes with DEFAULT flags, which wrap the output
     * with line breaks every 76 characters.
     */
    private String getStringImage(Bitmap bmp) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        byte[] imageBytes = baos.toByteArray();
        String encodedImage = Base64.encodeToString(imageBytes, Base64.DEFAULT);
        return encodedImage;
    }

    /**
     * The public View parameter gives this the signature an XML onClick handler needs. Under tag
     * CAMERA_DIALOG the positive button is Gallery and the negative one is Camera.
     */
    public void createDialogSelection(View view) {
        createAlertDialog("Pictures Option", "Select Picture Mode", "Gallery", "Camera", Config.CAMERA_DIALOG);
    }

    /**
     * On API 23 and later this requests only the permissions still missing, and the camera starts
     * from onRequestPermissionsResult. If both permissions are held, or the version is older, the
     * camera launches at once with RESULT_LOAD_IMG.
     */
    private void imagePicker() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int hasWritePermission = checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            int hasCameraPermission = checkSelfPermission(Manifest.permission.CAMERA);
            List<String> permissions = new ArrayList<String>();

            if (hasWritePermission != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            if (hasCameraPermission != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.CAMERA);
            }
            if (!permissions.isEmpty()) {
                requestPermissions(permissions.toArray(new String[permissions.size()]), MY_PERMISSIONS);
            } else {
                Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                startActivityForResult(cameraIntent, RESULT_LOAD_IMG);
            }
        } else {
            Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            startActivityForResult(cameraIntent, RESULT_LOAD_IMG);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        switch (requestCode) {
            case MY_PERMISSIONS:
                // The camera starts once, and only when every permission asked for was granted.
                boolean allGranted = grantResults.length > 0;
                for (int i = 0; i < permissions.length; i++) {
                    if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                        Log.d("Permissions", "Permission Granted: " + permissions[i]);
                    } else if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                        Log.d("Permissions", "Permission Denied: " + permissions[i]);
                        allGranted = false;
                    }

                }
                if (allGranted) {
                    Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    startActivityForResult(cameraIntent, RESULT_LOAD_IMG);
                }
                break;

            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    private void sendRequest(int tag) {
        JSONObject obj = new JSONObject();
        try {
            // Only POST_JOB_DIALOG marks the user as Employer; any other tag, including the 0
            // passed from onPositiveBtnClick, sends Employee.
            if (tag == Config.POST_JOB_DIALOG) {
                obj.put("Category", "Employer");
            } else {
                obj.put("Category", "Employee");
            }
            // Encoding runs only when a bitmap has been chosen; otherwise the literal string is
            // sent.
            obj.put("ProfilePic", imageBitmap != null ? getStringImage(imageBitmap) : "ajvuyva");
            obj.put("UserRegisterID", userId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        showProgressDialog("Saving category");

        // The tag parameter of onResponse hides sendRequest's argument, so the branch below uses
        // the value delivered with the response.
        getInstance().postJsonData(new NetworkReceiver() {
            @Override
            public <T> void onResponse(T obj, int tag) {
                dismissProgressDialog();
                if (tag == Config.POST_JOB_DIALOG) {
                    Intent intent = new Intent(UserSelection.this, EmployerHomeActivity.class);
                    startActivity(intent);
                    finish();
                } else {
                    Intent intent = new Intent(UserSelection.this, PrimaryRegistration.class);
                    startActivity(intent);
                    finish();
                }
            }

            @Override
            public void onError() {
                // On error only the progress dialog closes, so the user stays here and can confirm
                // again.
                dismissProgressDialog();
            }
        }, CategoryResponse.class, "https://jobs.example/app/api/" + endpoint, obj, tag, false);
    }

    @Override
    public void onPositiveBtnClick(int tag) {

        // Dialogs are told apart by tag. CAMERA_DIALOG opens the gallery chooser for SELECT_FILE,
        // and EXIT_APP_DIALOG closes the screen. POST_JOB_DIALOG sends as Employer, and any other
        // tag, such as SEARCH_JOB_DIALOG, sends with tag 0 as Employee.
        if (tag == Config.CAMERA_DIALOG) {
            Intent intent = new Intent();
            intent.setType("image/*");
            intent.setAction(Intent.ACTION_GET_CONTENT);
            startActivityForResult(Intent.createChooser(intent, "Select Picture"), SELECT_FILE);
        } else if (tag == Config.EXIT_APP_DIALOG)
            finish();
        else if (tag == Config.POST_JOB_DIALOG) {
            sendRequest(Config.POST_JOB_DIALOG);
        } else
            sendRequest(0);
    }

    @Override
    public void onBackPressed() {
        // Back does not leave directly. The screen closes only when the user confirms this dialog,
        // through onPositiveBtnClick.
        createAlertDialog("Confirmation", "Are you sure you want to exit", "Yes,Please", "No,Thanks", Config.EXIT_APP_DIALOG);
    }

    @Override
    public void onNegativeBtnClick(int tag) {
        // Only the photo dialog has a negative action, which is Camera; the negative button of
        // every other dialog does nothing.
        if (tag == Config.CAMERA_DIALOG) {
            imagePicker();
        }
    }

    @Override
    public void onClick(View view) {
        // Both buttons only ask for confirmation; the request itself is sent from
        // onPositiveBtnClick.
        switch (view.getId()) {
            case R.id.btn_searchjob:
                createAlertDialog("Confirmation", "Are you looking for job", "Yes,Please", "No,Thanks", Config.SEARCH_JOB_DIALOG);
                break;
            case R.id.btn_postjob:
                createAlertDialog("Confirmation", "Do you want to post a job", "Yes,Please", "No,Thanks", Config.POST_JOB_DIALOG);
                break;
        }
    }
}
