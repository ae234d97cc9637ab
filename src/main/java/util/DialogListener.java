package util;

/**
 * Told when the button of a util.DialogFragment is tapped.
 */
public interface DialogListener {
    void onDialogBtnClick();
}
