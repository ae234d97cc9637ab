/*
 * Lets the user pick phone and SIM contacts and posts them as referrals. onCreateView binds the
 * views and starts a background HandlerThread whose single task, getNumber, reads both sources. It
 * normalises and de-duplicates the numbers, sorts them by name and gives the list to a
 * ContactListAdapter on the UI thread. Checkbox callbacks and the select-all item keep
 * selectedContactsList up to date, the search box filters the adapter, and the done item sends the
 * selection as JSON. With the "flag" argument set, the request carries a job id; otherwise the
 * user first types a process name.
 */
package fragments;

import adapter.ContactListAdapter;

import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.provider.ContactsContract;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import app.ApplicationUtil;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.infinites.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;

import models.AddContactsResponse;
import models.ContactBean;
import models.NumberRegistrationModel;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import util.NetworkReceiver;

public class ContactsFragment extends BaseFragment implements ContactListAdapter.onCheckedItemSubmitListener {

    private final Gson gson = new Gson();
    @Bind(R.id.recycler_contacts) protected RecyclerView contactsView;
    private ContactListAdapter mAdapter;
    /**
     * When true, the done action skips the process-name prompt and sends jobId instead.
     */
    private boolean flag;
    private static final String endpoint = "ReferAndEarn";
    private NumberRegistrationModel obj;
    private String jobId;
    private List<ContactBean> contactList;
    List<ContactBean> selectedContactsList;
    /**
     * True when the next select-all press should select everything; each press flips it.
     */
    private boolean isSelectAllClicked = true;

    public ContactsFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        Bundle bundle = getArguments();
        if (bundle != null) {
            flag = bundle.getBoolean("flag");
            // jobId is read only when flag is true; otherwise it stays null and generateRequest
            // sends an empty JobId.
            if(flag) {
                jobId = bundle.getString("jobId");
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView =  inflater.inflate(R.layout.fragment_contacts, container, false);
        ButterKnife.bind(this, rootView);
        initViews();
        // Checkbox callbacks only come once the adapter is set, later and on the UI thread, so
        // this list exists by then.
        selectedContactsList = new ArrayList<>();
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        String json = getPreferences("userdetailsObj");
        // obj supplies the UserRegisterID for the request, parsed from the JSON stored under
        // "userdetailsObj".
        obj = gson.fromJson(json, NumberRegistrationModel.class);
    }

    private void initViews() {
        RecyclerView.LayoutManager layoutManager =
                new LinearLayoutManager(getContext());
        contactsView.setLayoutManager(layoutManager);
        // Contacts are read off the UI thread: the handler on this thread's looper runs getNumber
        // once, and getNumber quits the thread when it finishes.
        handlerThread = new HandlerThread("MyHandlerThread");
        Runnable task = new Runnable() {
            @Override
            public void run() {
                // Do some operations on background thread
                getNumber(getActivity().getContentResolver());
            }
        };
         handlerThread.start();
        Looper looper =  handlerThread.getLooper();
        Handler handler = new Handler(looper);
        handler.post(task);
    }

    public int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static ContactsFragment newInstance() {
        ContactsFragment fragment = new ContactsFragment();
        return fragment;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_searchview, menu);
        final MenuItem myActionMenuItem = menu.findItem(R.id.btn_searchjob);
        final MenuItem doneMenuItem = menu.findItem(R.id.btn_done);
        final MenuItem selectMultipleItem = menu.findItem(R.id.btn_selectall);
        SearchView searchView = (SearchView) myActionMenuItem.getActionView();
        // Caps the search field at half the screen width, for example 540 px on a display 1080 px
        // wide.
        searchView.setMaxWidth((int) (getScreenWidth() * .5));
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // This filters on every keystroke, once the contacts are listed. Submit returns
                // false, so the view's default submit handling runs.
                if (mAdapter != null) {
                    mAdapter.getFilter().filter(newText);
                }
                return true;
            }

        });
        doneMenuItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Nothing is sent with an empty selection. Otherwise flag chooses between
                // prompting for a process name and sending right away.
                if (selectedContactsList.size() == 0) {
                    ContactsFragment.this.showToast(getResources().getString(R.string.valid_contacts));
                } else {
                    if(!flag) {
                        showAlertDialog();

                    } else {
                        generateRequest("");
                    }
                }

                return true;
            }
        });
        selectMultipleItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Nothing to select until the contacts are listed.
                if (mAdapter == null) {
                    return true;
                }
                if (isSelectAllClicked) {
                    mAdapter.selectAll();
                    // Removing the full list before adding it again keeps the selection free of
                    // duplicates. For example, two contacts ticked by hand before select-all still
                    // appear once each.
                    selectedContactsList.removeAll(contactList);
                    for (int i = 0; i < contactList.size(); i++) {
                        selectedContactsList.add(contactList.get(i));
                    }
                    isSelectAllClicked = false;
                } else {
                    // Each listed contact is removed from the selection, so after this press none
                    // of contactList stays selected.
                    mAdapter.unselectAll();
                    for (int i = 0; i < contactList.size(); i++) {
                        selectedContactsList.remove(contactList.get(i));
                    }
                    isSelectAllClicked = true;
                }
                return true;
            }
        });

        if (myActionMenuItem.getItemId() == android.R.id.home) {
            getActivity().getSupportFragmentManager().popBackStack();
        }

    }

    private void showAlertDialog() {
        View promptsView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_enter_process, null);

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getContext());
        alertDialogBuilder.setView(promptsView);

        final EditText userInput = (EditText) promptsView.findViewById(R.id.editTextDialogUserInput);

        alertDialogBuilder.setCancelable(false).setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {

                // Only a non-empty process name sends the request; an empty one shows the toast
                // instead.
                if (userInput.getText().length() != 0) {
                    dialog.dismiss();
                    generateRequest(userInput.getText().toString());
                } else {
                    showToast(getResources().getString(R.string.valid_process));
                }
            }
        })
                .setNegativeButton("Cancel",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        });

        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }

    private void generateRequest(String processName) {
        final JSONObject jsonObj = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        for (int i = 0; i < selectedContactsList.size(); i++) {
            JSONObject jObj = new JSONObject();
            try {
                // Each selected contact becomes one MobileNumber/Name entry in the RefererDetail
                // array.
                jObj.put("MobileNumber", selectedContactsList.get(i).getPhoneNo());
                jObj.put("Name", selectedContactsList.get(i).getName());
                jsonArray.put(jObj);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        try {
            jsonObj.put("UserRegisterID", obj.getUserRegisterID());
            jsonObj.put("ReferredBy", getPreferences("userMobileNo"));
           jsonObj.put("RefererDetail", jsonArray);
            // The two modes fill opposite fields. A job referral sends an empty ProcessName and
            // the job id; a process referral sends the typed name and an empty JobId.
            if(flag) {
                jsonObj.put("ProcessName", "");
                jsonObj.put("JobId", jobId);

            } else {
                jsonObj.put("ProcessName", processName);
                jsonObj.put("JobId", "");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The progress dialog stays up until onResponse or onError dismisses it.
        showProgressDialog("Loading...");
        getInstance().postJsonData(new NetworkReceiver() {
            @Override
            public <T> void onResponse(T obj, int tag) {
                dismissProgressDialog();
                AddContactsResponse response = (AddContactsResponse) obj;
                // Code "1" pops this fragment off the back stack at once; any other code shows the
                // response's message and keeps the selection on screen.
                if (response.getCode().equals("1")) {
                    getActivity().getSupportFragmentManager().popBackStackImmediate();
                } else {
                    showToast(response.getMessage());
                }
            }

            @Override
            public void onError() {
                dismissProgressDialog();
            }
        }, AddContactsResponse.class, "https://jobs.example/app/api/" + ContactsFragment.endpoint, jsonObj, 1, false);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returns true for every item, so option selections stop here; the menu items act through
        // their own click listeners.
        return true;
    }

    HandlerThread handlerThread;

    private void getNumber(ContentResolver cr) {

        // getNumber runs on the handler thread, so the progress dialog is shown and dismissed
        // through runOnUiThread.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showProgressDialog("Fetching contacts");
            }
        });

        Cursor contactsCursor = cr.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                null, null, null, null);


        // SIM contacts come from a separate provider whose rows have "name" and "number" columns.
        Uri simUri = Uri.parse("content://icc/adn");
        Cursor cursorSim = this.getContext().getContentResolver().query(simUri, null, null, null, null);


        // Collects every normalised number from both sources in insertion order, for the
        // de-duplication pass below.
        LinkedHashSet<String> numberSet = new LinkedHashSet<>();

        contactList = new ArrayList<>();

        while (contactsCursor.moveToNext()) {

            String name = contactsCursor.getString(contactsCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
            // Numbers are normalised so that formatting differences do not split one contact into
            // two. A leading 00 becomes +, then one leading 0 is dropped, spaces, dashes, brackets
            // and +91 are removed. For example, "0091 98765-43210" becomes "+91 98765-43210", then
            // "+919876543210", then "9876543210".
            String phoneNumber = contactsCursor.getString(contactsCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)).replaceFirst("^(?:00)", "+").replaceFirst("^(?:0)", "").replaceAll("\\s", "").replaceAll("-", "").replaceAll("\\(", "").replaceAll("\\)", "").replaceAll("\\+91", "");
                numberSet.add(phoneNumber);
                ContactBean bean = new ContactBean();
                bean.setPhoneNo(phoneNumber);
                bean.setName(name);
                bean.setSelected(false);
                contactList.add(bean);
        }



        // A device without SIM contacts answers null.
        while (cursorSim != null && cursorSim.moveToNext()) {
            String name = cursorSim.getString(cursorSim.getColumnIndex("name"));
            // Same normalisation as for phone contacts, so a number stored on both phone and SIM
            // becomes identical and is kept once.
            String phoneNumber = cursorSim.getString(cursorSim.getColumnIndex("number")).replaceFirst("^(?:00)", "+").replaceFirst("^(?:0)", "").replaceAll("\\s", "").replaceAll("-", "").replaceAll("\\(", "").replaceAll("\\)", "").replaceAll("\\+91", "");
            numberSet.add(phoneNumber);
            ContactBean bean = new ContactBean();
            bean.setPhoneNo(phoneNumber);
            bean.setName(name);
            bean.setSelected(false);
            contactList.add(bean);

        }

        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissProgressDialog();
            }
        });

        List<ContactBean> uniqueListContacts = new ArrayList<>();

        // keep only the first contact for each distinct number
        for(int i=0;i<contactList.size();i++){
            // Removing the number after its first match makes later contacts with it fail the
            // check. For example, phone A 123, phone B 456 and SIM C 123 keep A and B.
            if(numberSet.contains(contactList.get(i).getPhoneNo())){
                uniqueListContacts.add(contactList.get(i));
                numberSet.remove(contactList.get(i).getPhoneNo());
            }
        }
        contactList.clear();
        contactList.addAll(uniqueListContacts);
        // Sorting comes after de-duplication, so which duplicate survives depends on read order
        // (phone before SIM), not on the name.
        Collections.sort(contactList, new SortComparator());
        contactsCursor.close();
        if (cursorSim != null) {
            cursorSim.close();
        }

        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The adapter is created here with the finished list; until then mAdapter is null,
                // which the search and select-all handlers check for.
                mAdapter = new ContactListAdapter(getActivity(), android.R.id.text1, contactList, ContactsFragment.this);
                contactsView.setAdapter(mAdapter);
                mAdapter.notifyDataSetChanged();
            }
        });

        // Ends the looper once the single load task is done; onPause also quits it.
        handlerThread.quit();
    }

    @Override
    public void onCheckboxClick(int position, boolean value, List<ContactBean> contactList) {
        if (value) {
            // position is an index into the list the adapter passes in, so the contact is taken
            // from that argument, not from the field.
            selectedContactsList.add(contactList.get(position));
            Log.d(ApplicationUtil.TAG, "onCheckboxClick:Size is" + selectedContactsList.size());
            Log.d(ApplicationUtil.TAG, "detailsAdded" + contactList.get(position).getName());
        } else {
            // remove drops the first entry equal to this contact under ContactBean's equals.
            selectedContactsList.remove(contactList.get(position));
            Log.d(ApplicationUtil.TAG, "onCheckboxClick:Size is" + selectedContactsList.size());
            Log.d(ApplicationUtil.TAG, "detailsRemoved" + contactList.get(position).getName());
        }
    }

   @Override
    public void onPause() {
        super.onPause();
       handlerThread.quit();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Both lists go with the view. onCreateView makes a new selection list, and the next load
        // makes a new contactList.
        selectedContactsList = null;
        contactList  = null;
    }

    public class SortComparator implements Comparator<ContactBean> {

        @Override
        public int compare(ContactBean contactBean, ContactBean t1) {
            // Case-insensitive by name, so "alice" sorts before "Bob".
            return contactBean.getName().compareToIgnoreCase(t1.getName());
        }
    }


}
