package util;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;

/**
 * A message with one button. The button tells the listener, which dismisses the dialog through
 * BaseActivity or BaseFragment.
 */
public class DialogFragment extends android.support.v4.app.DialogFragment {
    private DialogListener listener;
    private String message;

    /**
     * A new dialog for each screen, since one fragment cannot be shown by two activities.
     */
    public static DialogFragment getInstance(Context context) {
        return new DialogFragment();
    }

    public void init(DialogListener listener, String message) {
        this.listener = listener;
        this.message = message;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onDialogBtnClick();
                    }
                })
                .create();
    }
}
