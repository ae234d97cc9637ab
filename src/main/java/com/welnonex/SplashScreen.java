/*
 * Shows a splash layout for three seconds, then opens the screen named by the saved "screen"
 * preference and finishes. The values user_selection, primary_registration, employer_homeactivity
 * and homeactivity each map to a screen, and any other value goes to Register.
 */
package com.welnonex;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

public class SplashScreen extends BaseActivity {


    // Splash screen timer
    private static final int SPLASH_TIME_OUT = 3000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);

        // The Handler is tied to the UI thread's looper, so the navigation runs there after
        // SPLASH_TIME_OUT milliseconds.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {

                Intent intent;
                // UserSelection writes "user_selection" to this key in its onCreate, so a
                // returning user resumes there.
                String screen=getPreferences("screen");
                if(screen.equals("user_selection")){
                    intent = new Intent(SplashScreen.this, UserSelection.class);
                }else if(screen.equals("primary_registration")){
                    intent = new Intent(SplashScreen.this, PrimaryRegistration.class);
                }else if (screen.equals("employer_homeactivity")){
                    intent = new Intent(SplashScreen.this, EmployerHomeActivity.class);
                }else if (screen.equals("homeactivity")){
                    intent = new Intent(SplashScreen.this, HomeActivity.class);
                }else{
                    intent = new Intent(SplashScreen.this, Register.class);
                }

                startActivity(intent);
                // Finishing keeps Back on the next screen from returning to the splash.
                finish();
            }
        }, SPLASH_TIME_OUT);
    }

    @Override
    protected void onPositiveBtnClick(int tag) {

    }

    @Override
    protected void onNegativeBtnClick(int tag) {

    }
}
