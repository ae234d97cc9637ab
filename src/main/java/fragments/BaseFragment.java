/*
 * Gives the app's fragments shared plumbing tied to their lifecycle. onAttach opens the private
 * preferences file. onCreate builds a non-cancelable progress dialog and initialises the
 * NetworkCall singleton with the activity. onActivityCreated fetches the shared DialogFragment.
 * Each helper reads one of these fields, so it works only after the callback that sets it.
 * Subclasses use the preference helpers for stored user data, the progress helpers around network
 * calls, and the attach methods to move to another fragment in the activity's container.
 */
package fragments;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.Spinner;
import android.widget.Toast;

import app.Config;

import com.infinites.R;

import util.DialogFragment;
import util.NetworkCall;

public class BaseFragment extends Fragment {

    private NetworkCall mInstance;
    private DialogFragment dialogFragment;
    private SharedPreferences pref;
    private ProgressDialog mProgressDialog;
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Opened in onAttach because that is the first callback with a Context, so the preference
        // helpers already work in a subclass's onCreate.
        pref = context.getSharedPreferences(Config.PREF_NAME, Context.MODE_PRIVATE);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mProgressDialog = new ProgressDialog(getContext());
        // Back cannot dismiss it, so each showProgressDialog has to be paired with a
        // dismissProgressDialog.
        mProgressDialog.setCancelable(false);
        mInstance=NetworkCall.getInstance();
        mInstance.init(getActivity());
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        dialogFragment = DialogFragment.getInstance(getContext());
    }

    public DialogFragment getDialogFragmentInstance(){
        return dialogFragment;
    }



    public void showDialog(){
        FragmentManager fm = getActivity().getSupportFragmentManager();
        dialogFragment.show(fm, "Dialog");
    }

    public void dismissDialog(){
        dialogFragment.dismiss();
    }

    NetworkCall getInstance() {
        return mInstance;
    }

    public void savePreferences(String key, String value) {
        SharedPreferences.Editor editor = pref.edit();
        editor.putString(key, value);
        editor.apply();
    }

    String getPreferences(String value) {
        // A key that was never saved gives "" rather than null.
        return pref.getString(value,"");
    }

    void showToast(String message) {
        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Shows the dialog with this message; one already showing stays and takes the new message.
     */
    void showProgressDialog(String content) {
        mProgressDialog.setMessage(content);
        if(!mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }
    }

    /**
     * The chosen item's text, or "" while the spinner's list, filled from the stored options, is
     * empty.
     */
    static String selectedText(Spinner spinner) {
        Object item = spinner.getSelectedItem();
        return item == null ? "" : item.toString();
    }

    void dismissProgressDialog() {
        mProgressDialog.dismiss();
    }

    void attachFragment(Fragment fragment, String tag){
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // The fragment found by tag is hidden first. The new fragment then replaces the
        // container's content under its class name, and the back-stack entry carries the calling
        // fragment's class name.
        fragmentTransaction.hide(fragmentManager.findFragmentByTag(tag));
        fragmentTransaction.replace(R.id.containerView, fragment, fragment.getClass().getName());
        fragmentTransaction.addToBackStack(getClass().getName());
        // commitAllowingStateLoss lets this run after the activity has saved its state, but the
        // transaction can then be lost if the activity is recreated.
        fragmentTransaction.commitAllowingStateLoss();
    }

    public void attachAddFragment(Fragment fragment, String tag, String tagNewFrag){
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.hide(fragmentManager.findFragmentByTag(tag));
        // add keeps the hidden fragment attached with its view, so popping the back stack shows it
        // again; the new fragment gets the caller's tag.
        fragmentTransaction.add(R.id.containerView, fragment,tagNewFrag);
        fragmentTransaction.addToBackStack(getClass().getName());
        fragmentTransaction.commitAllowingStateLoss();
    }
}
