/*
 * Handles the two buttons of the approval-reason dialog on ApprovalDetailActivity. The negative
 * button only closes the dialog. The positive button copies the typed text into the activity's
 * approvalReason field and then asks the activity to submit.
 */
package com.obderel.android.user.activity;

import android.widget.EditText;

import com.afollestad.materialdialogs.MaterialDialog;

class ApprovalReasonDialogCallback extends MaterialDialog.ButtonCallback {
    ApprovalDetailActivity activity;
    /**
     * Holds the EditText whose text becomes the approval reason when the positive button is
     * pressed.
     */
    EditText input;

    ApprovalReasonDialogCallback(ApprovalDetailActivity adActivity, EditText editText) {
        activity = adActivity;
        input = editText;
    }

    @Override
    public void onNegative(MaterialDialog dialog) {
        super.onNegative(dialog);
        dialog.dismiss();
    }

    @Override
    public void onPositive(MaterialDialog dialog) {
        super.onPositive(dialog);
        dialog.dismiss();
        // The input text is read here and is stored on the activity before submitApproval
        // is called.
        activity.approvalReason = input.getText().toString();

        if (activity.submitApproval()) {
            dialog.dismiss();
        }
    }
}
