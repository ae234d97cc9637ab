/*
 * Screen that shows the user's referral points and a RecyclerView of ReferAndEarnDetails, and lets
 * the user open a contacts picker. onActivityCreated reads the saved user record from preferences.
 * Every onResume then posts that user's ID to the server and, when the reply carries a success
 * code, fills the points label and the list through initViews. The add menu item runs the contacts
 * permission check, which opens ContactsFragment either at once or from
 * onRequestPermissionsResult. The obj and list fields are shared by the fetch, its callback and
 * initViews.
 */
package fragments;

import adapter.ReferAdapter;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.infinites.R;

import java.util.ArrayList;
import java.util.List;

import models.NumberRegistrationModel;
import models.ReferAndEarnDetails;

import org.json.JSONException;
import org.json.JSONObject;

import util.NetworkReceiver;

public class ReferFrag extends BaseFragment {

    private static final String endpoint = "ReferAndEarnDetails";
    private Gson gson = new Gson();
    /**
     * Parsed from preferences in onActivityCreated and read by fetchReferData; the lifecycle runs
     * onActivityCreated before onResume, so it is set before the first fetch.
     */
    private NumberRegistrationModel obj;
    @Bind(R.id.recycler_referred)
    protected RecyclerView selectedContacts;
    @Bind(R.id.tx_points)
    protected TextView points;
    /**
     * Replaced with a new empty list at the start of each fetch and filled in the success callback
     * before initViews hands it to a new ReferAdapter.
     */
    ArrayList<ReferAndEarnDetails> list;

    /**
     * Request code that ties the READ_CONTACTS request in getPermissions to its result; results
     * with any other code go to the superclass.
     */
    private static final int MY_PERMISSIONS = 123;

    public ReferFrag() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_refer, container, false);
        // Fills selectedContacts and points through ReferFrag$$ViewBinder; they stay null until
        // this runs, so initViews must come after it.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Without this, onCreateOptionsMenu is not called and the add item never appears.
        setHasOptionsMenu(true);
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides any soft keyboard left open by the previous screen; getView() is non-null here
        // because onCreateView has already returned the root.
        imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);

        // Gson returns null for a null or empty string, so a stored record must exist before this
        // screen is shown, because fetchReferData reads its user ID.
        String json = getPreferences("userdetailsObj");
        obj = gson.fromJson(json, NumberRegistrationModel.class);
    }

    /**
     * Requires the host to be an AppCompatActivity with a support action bar, since the title is
     * set through that cast.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("Refer Me");
    }

    public static ReferFrag newInstance() {
        ReferFrag fragment = new ReferFrag();
        return fragment;
    }

    /**
     * Shows the points as text, so 42 becomes "42", and attaches a vertical LinearLayoutManager
     * and a new ReferAdapter over list. It runs again on every successful fetch.
     */
    private void initViews(int points) {
        this.points.setText("" + points);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());
        ReferAdapter adapter = new ReferAdapter(getContext(), list);
        selectedContacts.setLayoutManager(layoutManager);
        selectedContacts.setAdapter(adapter);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_add, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            // Only the add item is handled, and the superclass result is returned for every item.
            case R.id.btn_add:
                getPermissions();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    private void getPermissions() {
        // Below API 23, permissions are granted at install, so the picker opens at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int hasReadPermission = getActivity().checkSelfPermission(Manifest.permission.READ_CONTACTS);
            List<String> permissions = new ArrayList<String>();

            if (hasReadPermission != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.READ_CONTACTS);
            }

            // The list can hold only READ_CONTACTS, so it is empty exactly when that permission is
            // already granted.
            if (!permissions.isEmpty()) {
                requestPermissions(permissions.toArray(new String[permissions.size()]), MY_PERMISSIONS);
            } else {
                openNewFragment();
            }

        } else {
            openNewFragment();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            // Opens the picker once for each granted entry; a denial is only logged and the user
            // stays on this screen.
            case MY_PERMISSIONS: {
                for (int i = 0; i < permissions.length; i++) {
                    if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                        Log.d("Permissions", "Permission Granted: " + permissions[i]);
                        openNewFragment();
                    } else if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                        Log.d("Permissions", "Permission Denied: " + permissions[i]);
                    }
                }
            }
            break;
            default: {
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        }
    }

    /**
     * Opens ContactsFragment with its "flag" argument set to false, passing it to the base class's
     * attachFragment under the tag "ReferFrag".
     */
    private void openNewFragment() {
        ContactsFragment frag = new ContactsFragment();
        Bundle args = new Bundle();
        args.putBoolean("flag", false);
        frag.setArguments(args);
        attachFragment(frag, "ReferFrag");
    }

    /**
     * Posts {"UserRegisterID": id} and parses the reply as ReferAndEarnDetails. A progress dialog
     * covers the request, and both callbacks dismiss it.
     */
    private void fetchReferData() {
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("UserRegisterID", obj.getUserRegisterID());
        } catch (JSONException e) {
            // A JSONException is only printed, and the request still goes out with whatever the
            // object holds.
            e.printStackTrace();
        }

        showProgressDialog("Loading...");

        // Reset here so that a repeat fetch on resume starts from an empty list.
        list = new ArrayList<>();
        getInstance().postJsonData(new NetworkReceiver() {
            @Override
            public <T> void onResponse(T data, int tag) {
                dismissProgressDialog();
                ReferAndEarnDetails response = (ReferAndEarnDetails) data;
                // Any code other than "1" shows no message and leaves the views as they were,
                // because the adapter still holds the previous list.
                if (response.getCode().equals("1")) {
                    showToast(response.getMessage());

                    int points = response.getPoints();
                    for (int i = 0; i < response.getReferAndDetails().size(); i++) {
                        list.add(response);
                    }

                    initViews(points);
                }
            }

            @Override
            public void onError() {
                // On an error the dialog is closed and the screen keeps what it already showed.
                dismissProgressDialog();
            }
        }, ReferAndEarnDetails.class, "https://hr-service.example/mobileapp/api/ReferAndEarnDetails", jsonObj, 1,
                false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so returning from ContactsFragment reloads the points and the
        // list.
        fetchReferData();
    }
}
