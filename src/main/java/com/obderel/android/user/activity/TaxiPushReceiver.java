/*
 * Broadcast receiver that passes a YunBarPushModel found in the intent's PushModel extra to the
 * activity's handlePushModel. Intents without that extra are ignored.
 */
package com.obderel.android.user.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.obderel.android.business.comm.YunBarPushModel;

class TaxiPushReceiver extends BroadcastReceiver {
    final TaxiOrderDetailActivity activity;
    TaxiPushReceiver(TaxiOrderDetailActivity activity){
        super();
        this.activity=activity;
    }
    @Override
    public void onReceive(Context context, Intent intent)
    {if (intent.getSerializableExtra("PushModel") != null) {
            // The extra is cast to YunBarPushModel, so senders must put that type under PushModel.
            this.activity.handlePushModel((YunBarPushModel)intent.getSerializableExtra("PushModel"));
        }
    }
}
