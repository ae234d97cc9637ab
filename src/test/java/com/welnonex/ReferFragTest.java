/*
 * Tests the refer screen that home opens on: the points and referred contacts the server returns,
 * and the add action's request for contact access. HomeTestCase supplies the home activity, the
 * shown fragment, the row reader and the contacts setup.
 */
package com.welnonex;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import fragments.ReferFrag;

public class ReferFragTest extends HomeTestCase {

    @Test
    public void showsThePointsAndTheReferredContacts() throws Exception {
        String id = signIn("9000000001", "Employee").get("UserRegisterID").getAsString();
        // Two referrals are made through the server before home starts. Each row shows 10 points
        // and the total reads 20.
        call("ReferAndEarn", "{\"UserRegisterID\":\"" + id + "\",\"RefererDetail\":["
                + "{\"Name\":\"Ravi\",\"MobileNumber\":\"9000000011\"},{\"Name\":\"Sita\",\"MobileNumber\":\"9000000012\"}]}");
        startHome();
        ReferFrag refer = (ReferFrag) shown();
        assertEquals("20", ((TextView) refer.getView().findViewById(R.id.tx_points)).getText().toString());
        RecyclerView list = refer.getView().findViewById(R.id.recycler_referred);
        assertEquals(Arrays.asList("Ravi 9000000011 10", "Sita 9000000012 10"),
                rows(list, R.id.contact_name, R.id.contact_number, R.id.contact_points));
    }

    @Test
    public void addAsksForContactsAndOpensThemOnceGranted() throws Exception {
        signIn("9000000001", "Employee");
        contacts(new String[0][], new String[0][]);
        startHome();
        // The add item is on the activity's menu, so it is clicked through the home shadow, and
        // the refer screen stays shown while permission is asked.
        shadowOf(home).clickMenuItem(R.id.btn_add);
        idle();
        ShadowActivity.PermissionsRequest asked = shadowOf(home).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.READ_CONTACTS}, asked.requestedPermissions);
        assertTrue(shown() instanceof ReferFrag);
        // The grant records the permission in the shadow, and calling onRequestPermissionsResult
        // with the request's own code delivers the answer as the system would. Both happen before
        // contactList runs.
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS);
        home.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        contactList();
    }
}
