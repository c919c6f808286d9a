package com.obderel.android.user.activity;

import android.widget.EditText;

import com.afollestad.materialdialogs.MaterialDialog;

/**
 * Button callback for the rejection remark dialog: c closes it, b submits the rejection.
 */
class RemarkDialogCallback2 extends MaterialDialog.ButtonCallback {

    final HotelApprovalDetailActivity activity;

    final EditText remarkInput;

    RemarkDialogCallback2(HotelApprovalDetailActivity activity, EditText remarkInput) {
        this.activity = activity;
        this.remarkInput = remarkInput;
    }

    @Override
    public void c(MaterialDialog dialog) {
        super.c(dialog);
        dialog.dismiss();
    }

    @Override
    public void b(MaterialDialog dialog) {
        super.b(dialog);
        dialog.dismiss();
        // The text is stored as typed, without trimming, before submitRejection is called.
        activity.remark = remarkInput.getText().toString();
        if (activity.submitRejection()) {
            dialog.dismiss();
        }
    }
}
