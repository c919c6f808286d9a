/*
 * Timer task that, on each run, posts a Message to the activity's handler carrying the activity's
 * current timerCount in its what field, then increments that counter, so the first run sends 0.
 */
package com.obderel.android.user.activity;

import android.os.Message;

import java.util.TimerTask;

class ApprovalTickTask extends TimerTask {
    final ApprovalDetailActivity activity;

    ApprovalTickTask(ApprovalDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Message message = new Message();
        // 赋值给Message 的what属性
        message.what = activity.timerCount++;
        // 发送消息
        activity.handler.sendMessage(message);
    }
}
