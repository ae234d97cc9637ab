/*
 * Checks where SplashScreen sends the user and when: after a 3000 ms wait it starts the screen
 * named by the saved "screen" preference and finishes. It goes to Register when nothing is saved,
 * and also for "otp".
 */
package com.welnonex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;

public class SplashScreenTest extends AppTestCase {

    private String landsOn(String screen) {
        if (screen != null) {
            // commit writes the preference synchronously, so it is in place before the activity is
            // built.
            prefs().edit().putString("screen", screen).commit();
        }
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        // Advancing the main looper by 3000 ms reaches the delayed hand-off without waiting in
        // real time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(true, splash.isFinishing());
        return next.getComponent().getClassName();
    }

    @Test
    public void withNothingSavedLandsOnRegister() {
        assertEquals(Register.class.getName(), landsOn(null));
    }

    @Test
    public void waitsThreeSecondsBeforeLeaving() {
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).create().get();
        // 2999 ms is one short of the delay, so nothing has started yet; one more millisecond
        // reaches it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2999));
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertFalse(splash.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void landsOnTheSavedScreen() {
        // Each call builds a new splash and overwrites the saved screen, so all five cases can run
        // in turn within one test.
        assertEquals(UserSelection.class.getName(), landsOn("user_selection"));
        assertEquals(PrimaryRegistration.class.getName(), landsOn("primary_registration"));
        assertEquals(EmployerHomeActivity.class.getName(), landsOn("employer_homeactivity"));
        assertEquals(HomeActivity.class.getName(), landsOn("homeactivity"));
        assertEquals(Register.class.getName(), landsOn("otp"));
    }
}
