/*
 * Runs on the handler's looper and treats msg.what as a tick count; when the count is a multiple
 * of 30, it reloads the approval shown by ApprovalDetailActivity using that activity's current
 * approvalID.
 */
package com.obderel.android.user.activity;

import android.os.Handler;
import android.os.Message;

class ApprovalPollHandler extends Handler {

    final ApprovalDetailActivity activity;

    ApprovalPollHandler(ApprovalDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // reload the approval on every 30th tick
        if (msg.what % 30 == 0) {
            this.activity.loadApprovalDetail(this.activity.approval.approvalID);
        }
    }
}
