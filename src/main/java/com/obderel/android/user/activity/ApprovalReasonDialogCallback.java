package com.obderel.android.user.activity;

import android.widget.EditText;

import com.afollestad.materialdialogs.MaterialDialog;

class ApprovalReasonDialogCallback extends MaterialDialog.b {
    ApprovalDetailActivity activity;
    EditText input;

    ApprovalReasonDialogCallback(ApprovalDetailActivity adActivity, EditText editText) {
        activity = adActivity;
        input = editText;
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
        // The input text is read when b runs and is stored on the activity before submitApproval
        // is called.
        activity.approvalReason = input.getText().toString();

        if (activity.submitApproval()) {
            dialog.dismiss();
        }
    }
}
