/*
 * Handles the two buttons of the rejection remark dialog. Only the positive button writes the
 * activity's remark and calls submitRejection. That call's boolean result decides whether the
 * dialog closes.
 */
package com.obderel.android.user.activity;

import android.widget.EditText;

import com.afollestad.materialdialogs.MaterialDialog;

/**
 * Button callback for the rejection remark dialog: onNegative closes it, onPositive submits the rejection.
 */
class HotelRejectDialogCallback extends MaterialDialog.ButtonCallback {

    final HotelApprovalDetailActivity activity;

    /**
     * Read only when the positive button is pressed.
     */
    final EditText remarkInput;

    HotelRejectDialogCallback(HotelApprovalDetailActivity activity, EditText remarkInput) {
        this.activity = activity;
        this.remarkInput = remarkInput;
    }

    @Override
    public void onNegative(MaterialDialog dialog) {
        // Cancelling closes the dialog without touching the activity's remark.
        super.onNegative(dialog);
        dialog.dismiss();
    }

    @Override
    public void onPositive(MaterialDialog dialog) {
        super.onPositive(dialog);
        // The dialog closes only when the rejection is submitted; a refused remark stays to edit.
        // The text is stored as typed, without trimming, before submitRejection is called.
        activity.remark = remarkInput.getText().toString();
        if (activity.submitRejection()) {
            dialog.dismiss();
        }
    }
}
