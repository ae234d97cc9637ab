package com.welnonex;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;

public class SplashScreenTest extends AppTestCase {

    private String landsOn(String screen) {
        if (screen != null) {
            prefs().edit().putString("screen", screen).commit();
        }
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(true, splash.isFinishing());
        return next.getComponent().getClassName();
    }

    @Test
    public void withNothingSavedLandsOnRegister() {
        assertEquals(Register.class.getName(), landsOn(null));
    }
}
