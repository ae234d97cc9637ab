/*
 * Candidate home screen. Its setup matches the employer one: it saves the screen marker, fetches
 * the registration field details, and wires the drawer and the toolbar toggle. Tabs work only
 * after the fetch ends. Back pops a back-stack entry while there is one and otherwise asks before
 * exiting. Selecting a tab always restores the hamburger icon, and the fragment-interaction
 * callback does nothing.
 */
package com.welnonex;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.design.widget.NavigationView;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;

import com.google.gson.Gson;
import com.roughike.bottombar.BottomBar;
import com.roughike.bottombar.OnTabSelectListener;

import app.Config;

import fragments.AboutUsFrag;
import fragments.DisclaimerFrag;
import fragments.JobListFrag;
import fragments.PlaceFrag;
import fragments.ReferFrag;
import fragments.RegisterFrag;
import fragments.TrainFrag;

import org.json.JSONObject;

import util.NetworkReceiver;

public class HomeActivity extends BaseActivity implements PlaceFrag.OnFragmentInteractionListener, JobListFrag.OnFragmentInteractionListener, OnTabSelectListener {
    /**
     * Appended to BASE_URL for the registration details request.
     */
    private static final String endpoint = "getFieldsDetailsForRegisterMe";
    BottomBar bottomBar;
    private DrawerLayout mDrawerLayout;
    /**
     * The same manager that onBackPressed checks for back-stack entries.
     */
    private final FragmentManager fragmentManager = this.getSupportFragmentManager();
    private ActionBarDrawerToggle mDrawerToggle;
    Gson gson = new Gson();

    /**
     * Life cycle.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        savePreferences("screen", "homeactivity");
        fetchRegistrationDetails();
        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawerLayout);
        NavigationView mNavigationView = (NavigationView) findViewById(R.id.shitstuff);
        bottomBar = (BottomBar) findViewById(R.id.bottomBar);
        // The listener compares the item id against each case in turn and returns false for every
        // item.
        mNavigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem menuItem) {
                mDrawerLayout.closeDrawers();
                if (menuItem.getItemId() == R.id.nav_item_home) {
                    // Home selects the refer tab. About us and disclaimer both select the register
                    // tab and then attach their own page over it.
                    bottomBar.selectTabWithId(R.id.tab_refer);
                    attachFragment(ReferFrag.newInstance(), "ReferFrag");

                }
                if (menuItem.getItemId() == R.id.nav_item_about_us) {
                    bottomBar.selectTabWithId(R.id.tab_register);
                    attachFragment(AboutUsFrag.newInstance(), "AboutUsFrag");
                }
                if (menuItem.getItemId() == R.id.nav_item_disclaimer) {
                    bottomBar.selectTabWithId(R.id.tab_register);
                    attachFragment(DisclaimerFrag.newInstance(), "DisclaimerFrag");
                }
                if (menuItem.getItemId() == R.id.nav_item_share) {

                    // Sends a plain-text share through a chooser and changes no fragment.
                    Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                    sharingIntent.setType("text/plain");
                    String shareBody = "https://itunes.apple.com/us/app/sample-app/id0000000000?mt=8 " + "\n" + "https://play.google.com/store/apps/details?id=com.example.app&hl=en";
                    sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                    startActivity(Intent.createChooser(sharingIntent, "Share using"));

                }
                return false;
            }
        });
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Kept in a field so onTabSelected can switch the indicator back on.
        mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, toolbar, R.string.app_name, R.string.app_name);
        mDrawerLayout.addDrawerListener(mDrawerToggle);
        mDrawerToggle.syncState();
        // Kept so the default navigation behaviour can be restored.
        final View.OnClickListener originalToolbarListener = mDrawerToggle.getToolbarNavigationClickListener();
        // attachFragment adds no entries, so the up arrow appears only after transactions that use
        // addToBackStack.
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
                            // The hamburger is restored before the pop. After the pop the listener
                            // sets the icon again from the new count; for example, going from 2
                            // entries to 1 keeps the arrow.
                            mDrawerToggle.setDrawerIndicatorEnabled(true);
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

        // An empty JSON object is sent as the body.
        JSONObject obj = new JSONObject();
        this.showProgressDialog("Loading");
        this.getInstance().postJsonDataRaw(new NetworkReceiver() {
            @Override
            public <T> void onResponse(T response, int type) {
                // Dismissed first so that the non-cancelable dialog never outlives the request.
                dismissProgressDialog();
                String jsonString = response.toString();
                savePreferences("getRegisterDetailsObj", jsonString);
                // Tabs get a listener once getRegisterDetailsObj is saved, or once the fetch
                // fails, so that the tabs then work from the options saved before, if any.
                bottomBar.setOnTabSelectListener(HomeActivity.this);
            }

            @Override
            public void onError() {
                // A failed fetch saves nothing, so the tabs work with whatever an earlier run
                // saved.
                dismissProgressDialog();
                bottomBar.setOnTabSelectListener(HomeActivity.this);
            }
        }, Config.BASE_URL + endpoint, obj, 1, false);


    }

    /**
     * Pops the back stack if it has entries, otherwise asks before exiting.
     */

    @Override
    public void onBackPressed() {
        // With 2 entries, back pops to 1 and stays on this screen. Only at 0 does the exit
        // confirmation appear.
        if (this.fragmentManager.getBackStackEntryCount() != 0) {
            fragmentManager.popBackStackImmediate();

        } else {
            this.createAlertDialog("Confirmation", "Are you sure you want to exit", "Yes,Please", "No,Thanks", Config.EXIT_APP_DIALOG);
        }
    }

    /**
     * Required by both fragment listener interfaces; nothing happens on interaction.
     */
    @Override
    public void onFragmentInteraction(Uri uri) {

    }

    /**
     * Implemented Click Listener Methods
     */
    @Override
    public void onPositiveBtnClick(int tag) {
        // Finishes for every tag; only the exit dialog is opened here.
        this.finish();
    }

    @Override
    public void onNegativeBtnClick(int tag) {

    }


    @Override
    public void onTabSelected(@IdRes int tabId) {
        // Guards against a call before onCreate has assigned the toggle. It forces the hamburger
        // back on every tab change, even if an up arrow was showing.
        if (mDrawerToggle != null)
            mDrawerToggle.setDrawerIndicatorEnabled(true);
        // Ids without a case are ignored and the current fragment stays.
        switch (tabId) {
            case R.id.tab_refer:
                attachFragment(ReferFrag.newInstance(), "ReferFrag");
                break;
            case R.id.tab_register:
                attachFragment(RegisterFrag.newInstance(), " RegisterFrag");
                break;
            case R.id.tab_train:
                attachFragment(TrainFrag.newInstance(), "TrainFrag");
                break;
            case R.id.tab_campus:
                attachFragment(PlaceFrag.newInstance(), "PlaceFrag");
                break;
            case R.id.tab_joblist:
                attachFragment(JobListFrag.newInstance(), "JobFrag");
                break;
        }
    }
}
