/*
 * Handler fed by PollingTask. message.what carries the tick count, and on multiples of 30 it
 * reloads the hotel approval by its ID.
 */
package com.obderel.android.user.activity;

import android.os.Handler;
import android.os.Message;

class PollingHandler extends Handler {

    final HotelApprovalDetailActivity activity;

    PollingHandler(HotelApprovalDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        // reload the approval every 30 timer ticks
        if (message.what % 30 == 0) {
            // For example, ticks 30 and 60 reload, while tick 31 does not.
            activity.loadApprovalInfo(activity.approvalDetail.approvalID);
        }
    }
}
