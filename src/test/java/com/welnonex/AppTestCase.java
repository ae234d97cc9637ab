/*
 * Base class for Robolectric tests. Before each test it starts an ApiServer and sets server.url to
 * its address, so NetworkCall sends the app's requests there; after each test it idles the looper,
 * stops the server and clears the property. The helpers let tests drive the main looper, seed
 * server state with direct HTTP calls, store a signed-in user in the app's preferences, and work
 * forms through spinners, text fields and buttons.
 */
package com.welnonex;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.Config;
import stubserver.ApiServer;

/**
 * Starts the stand-in server for each test and points NetworkCall at it through server.url.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    /**
     * Fresh for each test, so no server state carries from one test to the next.
     */
    protected ApiServer server;
    protected Application app;

    @Before
    public void startServer() {
        // The argument 0 is passed through to ApiServer; tests read the resulting address from
        // url().
        server = ApiServer.start(0);
        // NetworkCall reads this property on every request, so it must be set before the app sends
        // anything.
        System.setProperty("server.url", server.url());
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void stopServer() {
        // Runs what the test left posted, such as ButterKnife turning clicks back on.
        idle();
        server.stop();
        // Cleared so later code outside these tests sends requests to unchanged URLs.
        System.clearProperty("server.url");
    }

    /**
     * The same preferences file the app uses, so values written here are what the app reads.
     */
    protected SharedPreferences prefs() {
        return app.getSharedPreferences(Config.PREF_NAME, Context.MODE_PRIVATE);
    }

    /** Runs the main looper until done holds, so Volley's answers are delivered. */
    public static void idleUntil(Callable<Boolean> done) throws Exception {
        // A 10-second deadline. Each round idles the looper, checks done, then sleeps 10 ms so
        // Volley's network threads can post their replies.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            idle();
            if (done.call()) {
                return;
            }
            // Fails the test once the deadline passes while done is still false.
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(10);
        }
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The fragment on top of the home screen's container. */
    protected static Fragment shown(AppCompatActivity a) {
        // Returns null when nothing has been added to R.id.containerView.
        return a.getSupportFragmentManager().findFragmentById(R.id.containerView);
    }

    /** Taps the button and gives the toast it shows, or null. */
    protected static String toastOf(View form, int buttonId) {
        // Without the reset, an older toast would be returned when the tap shows none.
        ShadowToast.reset();
        form.findViewById(buttonId).performClick();
        // Idling runs the click handler and any toast it posts before the text is read.
        idle();
        return toast();
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Calls the stand-in server directly, to set up what a test starts from. */
    protected JsonObject call(String endpoint, String json) throws Exception {
        // Requests go to "/api/" plus the endpoint, sent straight to the server and bypassing
        // NetworkCall and its URL rewriting.
        HttpURLConnection c = (HttpURLConnection) new URL(server.url() + "/api/" + endpoint).openConnection();
        // Enabling output makes HttpURLConnection send a POST.
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStreamReader in = new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)) {
            // The reply must be a JSON object; anything else makes getAsJsonObject throw.
            return JsonParser.parseReader(in).getAsJsonObject();
        }
    }

    /**
     * A user of the given category ("" for none yet), stored as Register and OtpActivity leave it.
     */
    protected JsonObject signIn(String mobile, String category) throws Exception {
        // The values are inserted into the JSON text without escaping, so they must not contain
        // quotes.
        JsonObject user = call("NumberRegistration", "{\"MobileNo\":\"" + mobile + "\"}");
        if (!category.isEmpty()) {
            // Sets the category, then registers again, so the stored record is the one returned
            // after the category change.
            call("Category", "{\"Category\":\"" + category + "\",\"UserRegisterID\":\"" + user.get("UserRegisterID").getAsString() + "\"}");
            user = call("NumberRegistration", "{\"MobileNo\":\"" + mobile + "\"}");
        }
        // commit writes synchronously, so the app sees the stored user and mobile number at once.
        // JobListFrag reads "userdetailsObj".
        prefs().edit().putString("userdetailsObj", user.toString()).putString("userMobileNo", mobile).commit();
        return user;
    }

    protected static void pick(View form, int spinnerId, int position) {
        ((Spinner) form.findViewById(spinnerId)).setSelection(position);
        // Idling lets the spinner's selection listener run before the test continues.
        idle();
    }

    protected static void select(View form, int spinnerId, String value) {
        // Matches the displayed text exactly and fails the test if no option equals value.
        int position = options(form, spinnerId).indexOf(value);
        assertTrue(value + " is offered", position >= 0);
        pick(form, spinnerId, position);
    }

    protected static List<String> options(View form, int spinnerId) {
        Spinner spinner = form.findViewById(spinnerId);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < spinner.getCount(); i++) {
            // Entries are compared through their toString, the same form select searches.
            out.add(spinner.getItemAtPosition(i).toString());
        }
        return out;
    }

    protected static void type(View form, int fieldId, String text) {
        ((EditText) form.findViewById(fieldId)).setText(text);
    }

    protected static String text(View form, int fieldId) {
        return ((TextView) form.findViewById(fieldId)).getText().toString();
    }
}
