package com.welnonex;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The README's start command (not part of the test run): SplashScreen against the stand-in server,
 * the splash delay let pass, and the screen it lands on started and printed.
 */
public class AppStart extends AppTestCase {

    @Test
    public void start() throws Exception {
        System.out.println("Stand-in API server at " + server.url());
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        Intent next = shadowOf(splash).getNextStartedActivity();
        Class<? extends Activity> screen = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
        Activity landed = Robolectric.buildActivity(screen, next).setup().get();
        System.out.println("SplashScreen -> " + landed.getClass().getSimpleName() + ", showing " + landed.getTitle());
    }
}
