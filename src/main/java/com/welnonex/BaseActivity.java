/*
 * Base for the app's screens. Its onCreate builds the helpers a screen shares: session, database,
 * network, dialog fragment, a progress dialog that cannot be cancelled, and the preferences file;
 * subclasses reach them through getters. setContentView binds views, and two helpers swap
 * fragments into a container. createAlertDialog sends each button press to the abstract handlers
 * together with the caller's tag. Subclasses must call super.onCreate before using any helper,
 * because every helper is null until then.
 */
package com.welnonex;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

import app.Config;
import app.SessionManager;

import butterknife.ButterKnife;

import util.DBHelper;
import util.DialogFragment;
import util.NetworkCall;

public abstract class BaseActivity extends AppCompatActivity {
    /**
     * Built afresh on every createAlertDialog call.
     */
    private AlertDialog.Builder myAlertDialog = null;
    private DBHelper mDBHelper;
    private NetworkCall mInstance;
    private ProgressDialog mProgressDialog;
    private DialogFragment dialogFragment;
    protected Snackbar snackbar;
    private SharedPreferences pref;
    /**
     * A preference key name, not a stored status.
     */
    public static final String isOtpEntered = "otpStatus";
    protected SessionManager mSessionManager;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every helper is created here, after super.onCreate, so subclass code that runs after its
        // own super.onCreate call can use them at once.
        mSessionManager = new SessionManager(this);
        this.mDBHelper = DBHelper.getInstance(this);
        this.mInstance = NetworkCall.getInstance();
        // The network object from getInstance is given this activity through init on each
        // creation.
        this.mInstance.init(this);
        this.dialogFragment = DialogFragment.getInstance(this);
        this.mProgressDialog = new ProgressDialog(this);
        // Not cancelable, so the back key does not close it; only the dismiss calls in this class
        // do.
        this.mProgressDialog.setCancelable(false);
        // Same file as SessionManager uses, so both see the same keys.
        pref = getSharedPreferences(Config.PREF_NAME, MODE_PRIVATE);

    }

    /**
     * Save Shared Preferences.
     *
     * @param key   Constant Key
     * @param value String value
     */
    void savePreferences(String key, String value) {
        SharedPreferences.Editor editor = pref.edit();
        editor.putString(key, value);
        // apply writes to disk in the background, but a getPreferences right after already returns
        // the new value.
        editor.apply();
    }

    /**
     * Method to fetch shared preferences value.
     *
     * @param key constant key
     * @return String value
     */
    String getPreferences(String key) {
        // A missing key yields "" rather than null, so callers cannot tell a missing value from an
        // empty one.
        return pref.getString(key, "");
    }

    /**
     * @return Instance of Shared Preferences.
     */
    public SharedPreferences getPref() {
        return pref;
    }

    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        super.setContentView(layoutResID);
        // Binding has to follow super.setContentView because the views exist only after inflation;
        // every subclass that calls setContentView(int) is bound automatically.
        ButterKnife.bind(this);
    }

    /**
     * @return DB handling instance.
     */
    public DBHelper getmDBHelper() {
        return this.mDBHelper;
    }

    /**
     * @return Dialog instance.
     */
    DialogFragment getDialogFragmentInstance() {
        return this.dialogFragment;
    }

    /**
     * Method to display  dialog.
     */
    void showDialog() {
        FragmentManager fm = getSupportFragmentManager();
        this.dialogFragment.show(fm, "Dialog");
    }

    /**
     * Method to dismiss  dialog.
     */
    void dismissDialog() {
        this.dialogFragment.dismiss();
    }

    /**
     * Method to display progress dialog with Loading text.
     */
    public void showProgressDialog() {
        if (this.mProgressDialog != null) {
            this.mProgressDialog.setMessage("Loading please wait..");
            // Unlike the String overload, this one dismisses first and then shows, so an open
            // dialog is closed and shown again with the loading text.
            this.mProgressDialog.dismiss();
            this.mProgressDialog.show();
        }
    }

    public ProgressDialog getProgressDialog() {
        return mProgressDialog;
    }

    /**
     * Method to Dismiss dialog.
     */
    void dismissProgressDialog() {
        this.mProgressDialog.dismiss();
    }

    /**
     * Method to display progress dialog with dynamic text.
     *
     * @param text to be displayed.
     */
    void showProgressDialog(String text) {
        this.mProgressDialog.setMessage(text);
        // Shows only when not already visible, so repeated calls just change the text.
        if (!this.mProgressDialog.isShowing()) {
            this.mProgressDialog.show();
        }
    }

    /**
     * Instance of network connection.
     */

    NetworkCall getInstance() {
        return this.mInstance;
    }

    /**
     * @param fragment        mFragment
     * @param tag             Class name
     * @param addToBackStack  true if addTobackstack else false
     * @param containerViewId R.id.someID
     */
    protected void replaceFragment(int containerViewId, final Fragment fragment, final String tag, final boolean addToBackStack) {
        try {
            FragmentManager manager = getSupportFragmentManager();
            FragmentTransaction transaction = manager.beginTransaction();
            // The four animations are the enter, exit, pop-enter and pop-exit animations, in that
            // order.
            transaction
                    .setCustomAnimations(R.anim.push_up_in,
                            R.anim.push_up_out,
                            R.anim.push_down_in,
                            R.anim.push_down_out);
            if (addToBackStack) {
                Config.debug("Class Name while transaction " + tag);
                // Only with this flag does the change go onto the back stack, so back can undo it
                // and the home screens' back-stack listeners switch to an up arrow.
                transaction.addToBackStack(tag);
            }
            transaction.replace(containerViewId, fragment,
                    tag);

            // commit runs later, not at once. Any exception here, such as committing after the
            // state was saved, is printed and leaves the container unchanged.
            transaction.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Method to display toast.
     * @param msg to be displayed on toast.
     */
    void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Show the alert dialog with two options.
     * @param title title of alert dialog.
     * @param message text.
     * @param positiveBtn button text.
     * @param negativeBtn button text.
     * @param tag constant value
     */
    void createAlertDialog(String title, String message, String positiveBtn, String negativeBtn, final int tag) {
        myAlertDialog = new AlertDialog.Builder(this);
        TextView tx_title = new TextView(this);
        tx_title.setText(title);
        tx_title.setGravity(Gravity.CENTER);
        tx_title.setTextSize(20);
        myAlertDialog.setCustomTitle(tx_title);
        myAlertDialog.setMessage(message);
        // Both listeners pass the same tag, so a subclass decides what to do from the tag and the
        // button.
        myAlertDialog.setPositiveButton(positiveBtn,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        onPositiveBtnClick(tag);
                    }
                });
        myAlertDialog.setNegativeButton(negativeBtn,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        onNegativeBtnClick(tag);
                    }
                });
        AlertDialog a = myAlertDialog.show();
        // The message view exists only once the dialog is shown, so this lookup has to come after
        // show.
        TextView messageText = (TextView) a.findViewById(android.R.id.message);
        messageText.setGravity(Gravity.CENTER);
        a.show();
    }

    /**
     * Each subclass supplies these to act on the tag given to createAlertDialog.
     */
    protected abstract void onNegativeBtnClick(int tag);

    protected abstract void onPositiveBtnClick(int tag);


    /**
     * Always targets R.id.containerView and adds nothing to the back stack, so back-stack counts
     * do not change; a commit after the state is saved is not caught here.
     */
    protected void attachFragment(Fragment fragment, String tag) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager()
                .beginTransaction();
        fragmentTransaction.replace(R.id.containerView, fragment, tag);
        fragmentTransaction.commit();
    }


}
