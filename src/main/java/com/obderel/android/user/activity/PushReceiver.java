/*
 * Broadcast receiver for the hotel approval screen. It passes a push model found in the intent's
 * "PushModel" extra to the activity's handlePush.
 */
package com.obderel.android.user.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.obderel.android.business.comm.YunBarPushModel;

class PushReceiver extends BroadcastReceiver {

    final HotelApprovalDetailActivity activity;

    PushReceiver(HotelApprovalDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        // Intents without that extra are ignored. The extra must be a YunBarPushModel, or the cast
        // throws ClassCastException.
        if (intent.getSerializableExtra("PushModel") != null) {

            final YunBarPushModel yunBarPushModel =
                (YunBarPushModel)intent.getSerializableExtra("PushModel");

            activity.handlePush(yunBarPushModel);
        }
    }
}
