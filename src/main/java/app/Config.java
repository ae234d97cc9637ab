/*
 * Holds app-wide constants (user-facing error texts, the API base address, local asset page paths,
 * dialog ids, request settings, preference keys and notification ids). It also offers logging
 * helpers that share one tag, and a check for whether a fragment is currently attached.
 */
package app;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.util.Log;

public class Config {
    /**
     * Because this is the simple name of Config itself, every debug and error line logs under
     * "Config", whichever class calls it.
     */
    private static final String TAG = Config.class.getSimpleName();

    public final static String NO_INTERNET_CONNECTION = "No Internet Connection";
    public final static String SERVER_ERROR = "Server Error";
    public final static String NETWORK_ERROR = "Network Error";
    public final static String CONNECTION_TIME_OUT = "Connection Timeout";
    public final static String RETRIVAL_ERROR_MSG = "Error while fetching data";
    public final static String INSERT_ERROR_MSG = "Error while inserting data";
    public final static String DELETE_ERROR_MSG = "Error while deleting data";
    public final static String UPDATE_ERROR_MSG = "Error while updating data";
    /**
     * Ends with a slash so that endpoint names can be appended directly, as in BASE_URL +
     * "getFieldsDetailsForRegisterMe".
     */
    public static final String BASE_URL = "https://jobportal.example/app/api/";
    public static final String DISCLAIMER_FILE_PATH = "file:///android_asset/Disclaimer.html";
    public static final String ABOUT_US_FILE_PATH = "file:///android_asset/about_us.html";

    /**
     * Passed as the tag to createAlertDialog and handed back unchanged to the click handlers, so a
     * screen can tell which dialog was answered.
     */
    public static final int CAMERA_DIALOG = 1;
    public static final int SEARCH_JOB_DIALOG = 2;
    public static final int POST_JOB_DIALOG = 3;
    public static final int EXIT_APP_DIALOG = 4;

    public static final float BACKOFF_MULT = 1f;
    public static final int REQUEST_TIMEOUT = 60000;
    public static final int MAX_RETRIES = 1;
    public static String ENCRYPT_PASSWORD = "ENCRYPT_PASSWORD_PLACEHOLDER";


    public static final String TOPIC_GLOBAL = "global";

    /**
     * Boolean key that SessionManager reads; a missing key counts as logged out.
     */
    public static final String IS_LOGIN = "IsLoggedIn";

    public static final String SHARED_PREF = "ah_firebase";
    public static final String PUSH_NOTIFICATION = "pushNotification";
    public static final String REGISTRATION_COMPLETE = "registrationComplete";
    public static final int NOTIFICATION_ID = 100;
    public static final int NOTIFICATION_ID_BIG_IMAGE = 101;
    /**
     * The one preferences file opened by both SessionManager and BaseActivity, so logoutUser's
     * clear also removes values saved through savePreferences.
     */
    public static final String PREF_NAME = "Infinites";


    public static void debug(String msg) {
        Log.d(TAG, msg);
    }

    public static void error(String msg) {
        Log.e(TAG, msg);
    }

    /**
     * Looks the fragment up by the simple class name, so it finds only fragments committed with
     * exactly that tag. It returns false when none is found, when one is found but not yet added,
     * or when any exception is thrown.
     */
    public static <T> boolean checkIfFragmentAdded(FragmentManager frmManager, Class<T> obj) {
        boolean flag = false;
        try {
            String className = obj.getSimpleName();
            Config.debug("Class Name " + className);
            Fragment frg = frmManager.findFragmentByTag(className);
            if (frg != null && frg.isAdded()) {
                flag = true;

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return flag;
    }


}
