package app;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;

public class SessionManager {
    // Shared Preferences
    private final SharedPreferences pref;
    private final SharedPreferences.Editor editor;

    public SessionManager(Context context) {
        pref = context.getSharedPreferences(Config.PREF_NAME, Context.MODE_PRIVATE);
        editor = pref.edit();
        editor.commit();
    }

    /**
     * Check login method will check user login status.
     */
    public void checkLogin() {
        // Check login status
        if (!this.isLoggedIn()) {
        }
    }


    /**
     * Returns an empty map of user details.
     */
    public HashMap<String, String> getUserDetails() {
        HashMap<String, String> user = new HashMap<>();
        Config.debug("User Details " + user.toString());
        return user;
    }

    /**
     * Clear session details
     */
    public void logoutUser() {
        // Clearing all data from Shared Preferences
        editor.clear();
        // This clears the whole PREF_NAME file, including keys such as "screen" and
        // "getRegisterDetailsObj" written by the activities, not just login state.
        editor.commit();
    }


    // Check for login
    private boolean isLoggedIn() {
        // Defaults to false, so a missing key means logged out.
        return pref.getBoolean(Config.IS_LOGIN, false);
    }
}
