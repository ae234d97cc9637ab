/*
 * Tests the seeker's home screen: the options saved at start, each bottom tab, the drawer's About
 * us, Disclaimer, Home and Share items, and the back behaviour. Tests sign in an employee and
 * start the screen through HomeTestCase.startHome. They then read the visible fragment with
 * shown(), and tab() and drawer() wait out any progress dialog before asserting.
 */
package com.welnonex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.support.v7.app.AlertDialog;
import android.webkit.WebView;

import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import app.Config;
import fragments.AboutUsFrag;
import fragments.DisclaimerFrag;
import fragments.JobListFrag;
import fragments.PlaceFrag;
import fragments.ReferFrag;
import fragments.RegisterFrag;
import fragments.TrainFrag;

public class HomeActivityTest extends HomeTestCase {

    /**
     * Waits for queued work and then for any progress dialog, since some drawer items start a
     * request on the way.
     */
    private void drawer(int itemId) throws Exception {
        ((NavigationView) home.findViewById(R.id.shitstuff)).getMenu().performIdentifierAction(itemId, 0);
        idle();
        settle();
    }

    @Test
    public void savesTheOptionsThenEachTabShowsItsScreen() throws Exception {
        signIn("9000000001", "Employee");
        startHome();
        // The options saved under getRegisterDetailsObj must equal the server's answer exactly.
        assertEquals(call("getFieldsDetailsForRegisterMe", "{}"),
                JsonParser.parseString(prefs().getString("getRegisterDetailsObj", "")));
        // The refer screen is the landing screen.
        assertTrue(shown() instanceof ReferFrag);
        assertTrue(tab(R.id.tab_register) instanceof RegisterFrag);
        assertTrue(tab(R.id.tab_train) instanceof TrainFrag);
        assertTrue(tab(R.id.tab_campus) instanceof PlaceFrag);
        assertTrue(tab(R.id.tab_joblist) instanceof JobListFrag);
        assertTrue(tab(R.id.tab_refer) instanceof ReferFrag);
    }

    @Test
    public void withTheOptionsUnreachableEachTabStillShowsItsScreen() throws Exception {
        signIn("9000000001", "Employee");
        // Sign-in happens before the server stops, so only the requests made by the home screen
        // fail.
        server.stop();
        startHome();
        assertTrue(shown() instanceof ReferFrag);
        assertTrue(tab(R.id.tab_register) instanceof RegisterFrag);
        assertTrue(tab(R.id.tab_train) instanceof TrainFrag);
        assertTrue(tab(R.id.tab_campus) instanceof PlaceFrag);
    }

    @Test
    public void drawerShowsAboutUsDisclaimerAndHome() throws Exception {
        signIn("9000000001", "Employee");
        startHome();
        drawer(R.id.nav_item_about_us);
        assertTrue(shown() instanceof AboutUsFrag);
        // The About us fragment's root view is a WebView, and it loads the page at
        // Config.ABOUT_US_FILE_PATH.
        assertEquals(Config.ABOUT_US_FILE_PATH, shadowOf((WebView) shown().getView()).getLastLoadedUrl());
        drawer(R.id.nav_item_disclaimer);
        assertTrue(shown() instanceof DisclaimerFrag);
        assertEquals(Config.DISCLAIMER_FILE_PATH, shadowOf((WebView) shown().getView()).getLastLoadedUrl());
        drawer(R.id.nav_item_home);
        assertTrue(shown() instanceof ReferFrag);
    }

    @Test
    public void drawerShareOffersAChooserOfTheShareText() throws Exception {
        signIn("9000000001", "Employee");
        startHome();
        drawer(R.id.nav_item_share);
        // Share starts a chooser wrapping a plain-text SEND intent whose text holds the store
        // link.
        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("https://play.google.com/store/apps/details?id=com.example.app"));
    }

    @Test
    public void backPopsTheContactsScreenThenAsksAndYesCloses() throws Exception {
        signIn("9000000001", "Employee");
        // Empty phone and SIM lists let the contacts screen open with no rows.
        contacts(new String[0][], new String[0][]);
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS);
        startHome();
        shadowOf(home).clickMenuItem(R.id.btn_add);
        contactList();
        // The first back pops the contacts screen to the refer screen; the second, with no screen
        // left to pop, asks to exit.
        home.onBackPressed();
        idleUntil(() -> shown() instanceof ReferFrag);
        home.onBackPressed();
        AlertDialog exit = (AlertDialog) ShadowDialog.getLatestDialog();
        exit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(home.isFinishing());
    }
}
