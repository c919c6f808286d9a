/*
 * Confirm handler for the hotel approval remark dialog: it copies the typed remark into the
 * activity, then submits, and closes the dialog only when submitApproval returns true.
 */
package com.obderel.android.user.activity;

import com.afollestad.materialdialogs.MaterialDialog;
import com.obderel.android.helper.DialogHelper;

class ApprovalCommentCallback implements DialogHelper.ConfirmListener {

    final HotelApprovalDetailActivity activity;

    ApprovalCommentCallback(HotelApprovalDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm(MaterialDialog dialog) {
        // The remark is stored on the activity before submitApproval runs. On a false result the
        // dialog stays open with the text kept.
        activity.remark = activity.approvalRemarkInput.getText().toString();
        if (activity.submitApproval()) {
            dialog.dismiss();
        }
    }
}
