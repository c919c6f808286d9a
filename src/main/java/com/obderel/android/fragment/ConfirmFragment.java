/*
 * Builds a MaterialDialog confirmation with a message and two buttons, and only the positive
 * button calls the listener. The message and listener are held in fields and not saved, so a
 * recreated dialog shows an empty message and has no listener.
 */
package com.obderel.android.fragment;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;

import com.afollestad.materialdialogs.MaterialDialog;
import com.obderel.android.R;

/** Asks the user to confirm a message; the listener runs only on the positive button. */
public class ConfirmFragment extends DialogFragment {

    public interface ConfirmListener {
        void onConfirm();
    }

    private String message;
    private ConfirmListener listener;

    public void setMessage(String message) {
        this.message = message;
    }

    public void setConfirmListener(ConfirmListener listener) {
        this.listener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new MaterialDialog.Builder(getActivity())
                .content(message == null ? "" : message)
                .positiveText(R.string.confirm)
                .negativeText(R.string.cancel)
                .onPositive((dialog, which) -> {
                    // Cancel has no handler, so it only closes the dialog.
                    if (listener != null) {
                        listener.onConfirm();
                    }
                })
                .build();
    }
}
