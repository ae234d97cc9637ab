/*
 * A public static constant string, readable from any class without an instance.
 */
package app;

public class ApplicationUtil {
    public static final String TAG = "Welnonex";
}
