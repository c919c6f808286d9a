/*
 * Timer task that posts a tick message holding the current counter to the activity's polling
 * handler, then advances the counter.
 */
package com.obderel.android.user.activity;

import android.os.Message;

import java.util.TimerTask;

class PollingTask extends TimerTask {

    final HotelApprovalDetailActivity activity;

    PollingTask(HotelApprovalDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        final Message message = new Message();
        // Post-increment means the message carries the old value: a counter of 5 sends 5 and
        // leaves 6.
        message.what = activity.timerCount++;
        // run executes on the Timer's thread; sendMessage hands the tick to the handler's thread.
        activity.pollingHandler.sendMessage(message);
    }
}
