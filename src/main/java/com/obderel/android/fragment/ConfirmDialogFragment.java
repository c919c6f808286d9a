/*
 * Shows a platform AlertDialog with a message and two buttons, and runs the confirm callback only
 * from the positive button. The message is written to the saved state and read back when the
 * dialog is recreated. The callback is not saved, so after recreation it is null until a caller
 * sets it again.
 */
package com.obderel.android.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;

import com.obderel.android.R;

/**
 * A message with Confirm and Cancel. Confirm calls the ConfirmCallback; Cancel only closes.
 */
public class ConfirmDialogFragment extends DialogFragment {

    public interface ConfirmCallback {
        void onConfirm();
    }

    private static final String KEY_MESSAGE = "message";

    private String message;
    private ConfirmCallback confirmCallback;

    public void setMessage(String message) {
        this.message = message;
    }

    public void setConfirmCallback(ConfirmCallback callback) {
        this.confirmCallback = callback;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Reads the saved message only when none was set since recreation, so a fresh setMessage
        // wins over the saved text.
        if (savedInstanceState != null && message == null) {
            message = savedInstanceState.getString(KEY_MESSAGE);
        }
        return new AlertDialog.Builder(getActivity())
                .setMessage(message)
                .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The callback may be unset, and then Confirm just closes the dialog.
                        if (confirmCallback != null) {
                            confirmCallback.onConfirm();
                        }
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .create();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved so a recreated dialog can show the same text.
        outState.putString(KEY_MESSAGE, message);
    }
}
