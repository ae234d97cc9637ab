/*
 * Tests UserSelection, where a signed-in user sets a profile picture from the gallery or the
 * camera and then chooses search job or post job. The picture shown in img_profile must be the one
 * sent with the choice; the test decodes the server's stored ProfilePic and compares its size.
 * Search job must make the user an Employee and open PrimaryRegistration. Post job must make the
 * user an Employer and open EmployerHomeActivity. Other tests check that the camera waits for both
 * its permissions and that back followed by yes closes the screen.
 */
package com.welnonex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.util.Base64;
import android.widget.ImageView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowDialog;

public class UserSelectionTest extends AppTestCase {

    private static void tap(Activity screen, int viewId, int button) {
        screen.findViewById(viewId).performClick();
        answer(button);
    }

    /**
     * Only the most recent dialog is answered, so the click before this must have opened the
     * dialog meant to be answered.
     */
    private static void answer(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        idle();
    }

    private static Bitmap picture(Activity screen) {
        return ((BitmapDrawable) ((ImageView) screen.findViewById(R.id.img_profile)).getDrawable()).getBitmap();
    }

    private Bitmap sentPicture(String userId) {
        // Decoding the stored Base64 text back into a Bitmap lets the tests compare its width and
        // height with the picture that was set.
        byte[] jpeg = Base64.decode(server.profilePic(userId), Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
    }

    /**
     * Confirms the choice in its dialog and waits for the next screen to start. It then registers
     * the number again to read the user type now held; UserAlreadyExist must be Yes by then.
     */
    private String choose(UserSelection screen, int buttonId, String mobile) throws Exception {
        tap(screen, buttonId, DialogInterface.BUTTON_POSITIVE);
        idleUntil(() -> shadowOf(screen).peekNextStartedActivity() != null);
        JsonObject user = call("NumberRegistration", "{\"MobileNo\":\"" + mobile + "\"}");
        assertEquals("Yes", user.get("UserAlreadyExist").getAsString());
        return user.get("UserType").getAsString();
    }

    @Test
    public void galleryPictureThenSearchJobMakesAnEmployee() throws Exception {
        String id = signIn("9300000001", "").get("UserRegisterID").getAsString();
        UserSelection screen = Robolectric.buildActivity(UserSelection.class).setup().get();
        // The positive button picks the gallery, and the request is wrapped in a chooser, so the
        // action of the inner intent is checked.
        tap(screen, R.id.img_profile, DialogInterface.BUTTON_POSITIVE);
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        Uri uri = Uri.parse("content://media/external/images/media/7");
        // The hints make this uri decode as a 3 by 2 bitmap, so a width of 3 proves that the
        // returned uri is the picture that was loaded.
        ShadowBitmapFactory.provideWidthAndHeightHints(uri, 3, 2);
        shadowOf(screen).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(uri));
        assertEquals(3, picture(screen).getWidth());

        assertEquals("Employee", choose(screen, R.id.btn_searchjob, "9300000001"));
        assertEquals(PrimaryRegistration.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertEquals(3, sentPicture(id).getWidth());
        assertEquals(2, sentPicture(id).getHeight());
    }

    @Test
    public void cameraPictureThenPostJobMakesAnEmployer() throws Exception {
        String id = signIn("9300000002", "").get("UserRegisterID").getAsString();
        // Both camera permissions are granted first, so the negative button starts the capture at
        // once without asking.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        UserSelection screen = Robolectric.buildActivity(UserSelection.class).setup().get();
        tap(screen, R.id.img_profile, DialogInterface.BUTTON_NEGATIVE);
        Intent capture = shadowOf(screen).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // The camera result carries a 4 by 5 bitmap in its data extra; the height of 5 tells it
        // apart from its width.
        shadowOf(screen).receiveResult(capture, Activity.RESULT_OK, new Intent().putExtra("data", Bitmap.createBitmap(4, 5, Bitmap.Config.ARGB_8888)));
        assertEquals(5, picture(screen).getHeight());

        assertEquals("Employer", choose(screen, R.id.btn_postjob, "9300000002"));
        assertEquals(EmployerHomeActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertEquals(5, sentPicture(id).getHeight());
    }

    @Test
    public void cameraStartsOnceAndOnlyWhenBothPermissionsAreGranted() throws Exception {
        signIn("9300000004", "");
        UserSelection screen = Robolectric.buildActivity(UserSelection.class).setup().get();
        tap(screen, R.id.img_profile, DialogInterface.BUTTON_NEGATIVE);
        // Without earlier grants, the negative button asks for the two permissions; the test then
        // answers by calling onRequestPermissionsResult directly.
        ShadowActivity.PermissionsRequest asked = shadowOf(screen).getLastRequestedPermission();
        assertEquals(2, asked.requestedPermissions.length);
        shadowOf(screen).getNextStartedActivity(); // the permission request itself
        screen.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        assertNull(shadowOf(screen).getNextStartedActivity());
        screen.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shadowOf(screen).getNextStartedActivity().getAction());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void backAndYesCloses() throws Exception {
        signIn("9300000003", "");
        UserSelection screen = Robolectric.buildActivity(UserSelection.class).setup().get();
        // Back must first ask for confirmation; answering yes then finishes the screen.
        screen.onBackPressed();
        answer(DialogInterface.BUTTON_POSITIVE);
        assertTrue(screen.isFinishing());
    }
}
