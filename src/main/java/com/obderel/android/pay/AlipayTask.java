/*
 * Runs the Alipay SDK payment on a new thread started by PayManager.startAlipay. It then posts the
 * raw result, tagged with the order ids and a trade source code, to PayManager's handler, so
 * PayResultHandler processes it on that handler's thread.
 */
package com.obderel.android.pay;

import android.app.Activity;
import android.os.Message;

import com.alipay.sdk.app.PayTask;

class AlipayTask implements Runnable {
    final PayManager payManager;
    final Activity activity;
    final String orderInfo;

    AlipayTask(PayManager payManager, Activity activity, String orderInfo) {
        this.payManager = payManager;
        this.activity = activity;
        this.orderInfo = orderInfo;
    }

    @Override
    public void run() {
        PayTask alipay = new PayTask(activity);
        String result = alipay.pay(orderInfo, true);

        // The order number is the text between the 4-character marker and "&notify_url. For
        // example, 订单号：A1,B2"&notify_url appends ";orderId={A1,B2}" for AlipayResult to parse.
        int index = orderInfo.indexOf("订单号：");
        int end = orderInfo.indexOf("\"&notify_url");
        Message msg = new Message();
        msg.what = PayManager.MSG_PAY_RESULT;
        msg.obj = result + ";orderId={" + orderInfo.substring(index + 4, end) + "}";
        // arg1 carries resolveTradeSource's code from 1 to 4, which PayResultHandler saves with
        // each order record on success.
        msg.arg1 = payManager.resolveTradeSource(orderInfo);
        payManager.messageHandler.sendMessage(msg);
    }
}
