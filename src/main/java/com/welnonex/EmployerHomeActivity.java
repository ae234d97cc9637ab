/*
 * Employer home screen. onCreate records the screen in preferences, starts fetching the
 * registration field details, and wires the drawer, the toolbar toggle and a back-stack listener.
 * The bottom bar gets its tab listener only when that fetch ends, either way, so tabs do nothing
 * until then. Drawer items and tabs swap fragments with attachFragment, and back always asks
 * before closing.
 */
package com.welnonex;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.design.widget.NavigationView;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;

import com.roughike.bottombar.BottomBar;
import com.roughike.bottombar.OnTabSelectListener;

import app.Config;

import fragments.AboutUsFrag;
import fragments.DisclaimerFrag;
import fragments.EmployerRegisterFrag;
import fragments.MyJobEmployerFrag;
import fragments.PostJobEmployerFrag;

import org.json.JSONObject;

import util.NetworkReceiver;

public class EmployerHomeActivity extends BaseActivity implements OnTabSelectListener {
    private FragmentManager mFragmentManager;
    private FragmentTransaction mFragmentTransaction;
    /**
     * Appended to BASE_URL to form the request address.
     */
    private static final String endpoint = "getFieldsDetailsForRegisterMe";
    private DrawerLayout mDrawerLayout;
    /**
     * Assigned in onCreate and read later by the drawer and network callbacks.
     */
    BottomBar bottomBar;

    /**
     * Life cycle.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_employer_home);
        // Stores which home screen was opened last under the "screen" key.
        savePreferences("screen", "employer_homeactivity");
        // The callbacks started here use bottomBar, which is assigned a few lines below in this
        // same method.
        fetchRegistrationDetails();
        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawerLayout);
        NavigationView mNavigationView = (NavigationView) findViewById(R.id.shitstuff);
        bottomBar = (BottomBar) findViewById(R.id.bottomBar);
        mNavigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem menuItem) {
                mDrawerLayout.closeDrawers();
                if (menuItem.getItemId() == R.id.nav_item_home) {
                    // Each drawer item selects a matching tab and then attaches its own page: home
                    // goes to the register tab, about us to my jobs, and disclaimer to post. The
                    // attach that follows decides what the container shows.
                    bottomBar.selectTabWithId(R.id.tab_register);
                    attachFragment(EmployerRegisterFrag.newInstance(), "EmployerRegisterFrag");

                }
                if (menuItem.getItemId() == R.id.nav_item_about_us) {
                    bottomBar.selectTabWithId(R.id.tab_myjob);
                    attachFragment(AboutUsFrag.newInstance(), "AboutUsFrag");
                }
                if (menuItem.getItemId() == R.id.nav_item_disclaimer) {
                    bottomBar.selectTabWithId(R.id.tab_post);
                    attachFragment(DisclaimerFrag.newInstance(), "DisclaimerFrag");
                }
                if (menuItem.getItemId() == R.id.nav_item_share) {

                    // Sends a plain-text share through a chooser; the drawer item takes no other
                    // action.
                    Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                    sharingIntent.setType("text/plain");
                    String shareBody = "https://itunes.apple.com/us/app/sample-app/id0000000000?mt=8 " + "\n" + "https://play.google.com/store/apps/details?id=com.example.app&hl=en";
                    sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                    startActivity(Intent.createChooser(sharingIntent, "Share using"));

                }
                // Returning false leaves the tapped item unmarked as checked in the navigation
                // view.
                return false;
            }
        });
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        final ActionBarDrawerToggle mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, toolbar, R.string.app_name, R.string.app_name);
        mDrawerLayout.addDrawerListener(mDrawerToggle);
        // Brings the toggle icon into line with whether the drawer is open.
        mDrawerToggle.syncState();
        // Kept so the default navigation behaviour can be restored.
        final View.OnClickListener originalToolbarListener = mDrawerToggle.getToolbarNavigationClickListener();
        // attachFragment adds no back-stack entries, so this only reacts to transactions that call
        // addToBackStack, such as replaceFragment with true.
        getSupportFragmentManager().addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {
                if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
                    // Remove hamburger
                    mDrawerToggle.setDrawerIndicatorEnabled(false);
                    // when DrawerToggle is disabled i.e. setDrawerIndicatorEnabled(false), navigation icon
                    // clicks are disabled i.e. the UP button will not work.
                    // We need to add a listener, as in below, so DrawerToggle will forward
                    // click events to this listener.
                    mDrawerToggle.setToolbarNavigationClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Pops one entry at once; when the count reaches 0 the listener runs
                            // its else branch and restores the hamburger.
                            getSupportFragmentManager().popBackStackImmediate();

                        }
                    });
                } else {
                    // Show hamburger
                    mDrawerToggle.setDrawerIndicatorEnabled(true);
                    // Restore the original drawer toggle listener
                    mDrawerToggle.setToolbarNavigationClickListener(originalToolbarListener);
                }
            }
        });
    }

    /**
     * Fetching user settings to save on local storage.
     */

    private void fetchRegistrationDetails() {

        // An empty JSON object is sent as the request body.
        JSONObject obj = new JSONObject();
        // The dialog cannot be cancelled, so the screen stays blocked until one of the callbacks
        // dismisses it.
        this.showProgressDialog("Loading");
        this.getInstance().postJsonDataRaw(new NetworkReceiver() {
            @Override
            public <T> void onResponse(T response, int type) {
                dismissProgressDialog();
                // Whatever type the response has, its toString form is what gets stored.
                String jsonString = response.toString();
                savePreferences("getRegisterDetailsObj", jsonString);
                // Tabs get a listener once getRegisterDetailsObj is saved, or once the fetch
                // fails, so that the tabs then work from the options saved before, if any.
                bottomBar.setOnTabSelectListener(EmployerHomeActivity.this);
            }

            @Override
            public void onError() {
                // On failure nothing is saved, so any value saved by an earlier run stays in
                // preferences.
                dismissProgressDialog();
                bottomBar.setOnTabSelectListener(EmployerHomeActivity.this);
            }
        }, Config.BASE_URL + endpoint, obj, 1, false);


    }

    /**
     * Implemented Click Listener Methods
     */
    @Override
    public void onPositiveBtnClick(int tag) {
        // Finishes for every tag; this screen only opens the exit dialog.
        this.finish();
    }

    /**
     * Choosing "No" only closes the dialog.
     */
    @Override
    public void onNegativeBtnClick(int tag) {

    }

    /**
     * On Back Pressed Listener Method.
     */
    @Override
    public void onBackPressed() {
        // Back never pops fragments here; it always shows the exit confirmation.
        this.createAlertDialog("Confirmation", "Are you sure you want to exit", "Yes,Please", "No,Thanks", Config.EXIT_APP_DIALOG);
    }


    @Override
    public void onTabSelected(@IdRes int tabId) {
        // Ids without a case are ignored. The tags given here do not all match the fragment class
        // names.
        switch (tabId) {
            case R.id.tab_register:
                attachFragment(EmployerRegisterFrag.newInstance(), "EmployerRegisterFrag");
                break;
            case R.id.tab_myjob:
                attachFragment(MyJobEmployerFrag.newInstance(), "EmployerJobFrag");
                break;
            case R.id.tab_post:
                attachFragment(PostJobEmployerFrag.newInstance(), "EmployerPostJobFrag");
                break;
        }
    }
}
