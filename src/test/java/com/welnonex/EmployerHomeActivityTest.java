/*
 * Tests the employer's home screen after an Employer sign-in: the options it saves, its three
 * tabs, the About us drawer item and the exit prompt on back. Each test builds the activity
 * through JobsTestCase.employerHome and reads the visible fragment with shown(a).
 */
package com.welnonex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.support.design.widget.NavigationView;
import android.support.v7.app.AlertDialog;

import com.google.gson.JsonParser;

import fragments.AboutUsFrag;
import fragments.EmployerRegisterFrag;
import fragments.MyJobEmployerFrag;
import fragments.PostJobEmployerFrag;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class EmployerHomeActivityTest extends JobsTestCase {

    @Before
    public void employer() throws Exception {
        signIn("9000000001", "Employer");
    }

    @Test
    public void savesOptionsThenEachTabShowsItsScreen() throws Exception {
        EmployerHomeActivity a = employerHome();
        // The options stored under getRegisterDetailsObj must equal the server's
        // getFieldsDetailsForRegisterMe answer exactly.
        assertEquals(call("getFieldsDetailsForRegisterMe", "{}"),
                JsonParser.parseString(prefs().getString("getRegisterDetailsObj", "")));
        // The register tab is the landing screen.
        assertTrue(shown(a) instanceof EmployerRegisterFrag);
        // The My jobs click is wrapped in nextToast, which waits for the toast that opening this
        // tab raises.
        nextToast(() -> click(a, R.id.tab_myjob));
        assertTrue(shown(a) instanceof MyJobEmployerFrag);
        click(a, R.id.tab_post);
        assertTrue(shown(a) instanceof PostJobEmployerFrag);
        click(a, R.id.tab_register);
        assertTrue(shown(a) instanceof EmployerRegisterFrag);
    }

    @Test
    public void withTheOptionsUnreachableTheTabsStillWork() throws Exception {
        // The server stops after sign-in, so only the options request fails, and the tabs must
        // still switch screens.
        server.stop();
        EmployerHomeActivity a = employerHome();
        assertTrue(shown(a) instanceof EmployerRegisterFrag);
        click(a, R.id.tab_post);
        assertTrue(shown(a) instanceof PostJobEmployerFrag);
    }

    @Test
    public void drawerAboutUsShowsAboutUs() throws Exception {
        EmployerHomeActivity a = employerHome();
        // shitstuff is the drawer's view id as the layout names it.
        NavigationView drawer = a.findViewById(R.id.shitstuff);
        drawer.getMenu().performIdentifierAction(R.id.nav_item_about_us, 0);
        idle();
        assertTrue(shown(a) instanceof AboutUsFrag);
        // The drawer passes through the My jobs tab, whose answer then reaches a removed screen.
        idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void backAsksAndYesCloses() throws Exception {
        EmployerHomeActivity a = employerHome();
        // Back on the home screen asks first; the positive button then finishes the activity.
        a.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(a.isFinishing());
    }
}
