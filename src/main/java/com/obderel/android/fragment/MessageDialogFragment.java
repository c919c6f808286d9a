/*
 * Shows a platform AlertDialog with a message and a single OK button. The message is kept in the
 * saved state so a recreated dialog shows the same text.
 */
package com.obderel.android.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;

import com.obderel.android.R;

/**
 * A message with an OK button.
 */
public class MessageDialogFragment extends DialogFragment {

    private static final String KEY_MESSAGE = "message";

    private String message;

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The saved text is used only when no message was set since recreation.
        if (savedInstanceState != null && message == null) {
            message = savedInstanceState.getString(KEY_MESSAGE);
        }
        return new AlertDialog.Builder(getActivity())
                .setMessage(message)
                .setPositiveButton(R.string.ok, null)
                .create();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(KEY_MESSAGE, message);
    }
}
