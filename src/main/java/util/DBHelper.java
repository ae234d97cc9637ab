package util;

import android.content.Context;

/**
 * The one database helper that BaseActivity keeps. The app stores nothing in it yet.
 */
public class DBHelper {
    private static DBHelper instance;

    private DBHelper() {
    }

    public static synchronized DBHelper getInstance(Context context) {
        if (instance == null) {
            instance = new DBHelper();
        }
        return instance;
    }
}
