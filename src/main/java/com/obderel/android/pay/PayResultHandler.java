/*
 * Receives the Alipay outcome that AlipayTask posts and turns it into callbacks on the handler's
 * thread. It parses the result string first. On status 9000 it reports success and saves each
 * order id with the trade source from arg1. On 8000 it only shows a pending-confirmation message,
 * and any other status, including null, reports failure with the result's memo.
 */
package com.obderel.android.pay;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.obderel.android.alipay.AlipayResult;
import com.obderel.android.helper.DialogHelper;

/**
 * Handler for handling payment result.
 */
class PayResultHandler extends Handler {

    final PayManager payManager;

    PayResultHandler(PayManager payManager) {
        this.payManager = payManager;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case PayManager.MSG_PAY_RESULT: {
                AlipayResult alipayResult =
                        new AlipayResult((String) msg.obj);
                alipayResult.parse();
                // 判断resultStatus 为“9000”则代表支付成功,
                // 具体状态码代表含义可参考接口文档
                String resultStatus = alipayResult.getResultStatus();
                String orderIds = alipayResult.getOrderIds();
                if (TextUtils.equals(resultStatus, "9000")) {
                    if (payManager.resultCallback != null) {
                        payManager.resultCallback.onPayResult(true, "");
                    }
                    // The callback fires first, and the records are saved whether or not a
                    // callback is set.
                    payManager.saveOrderRecords(orderIds, msg.arg1);

                } else if (TextUtils.equals(resultStatus, "8000")) {
                    // No callback fires for 8000, so the screen gets neither success nor failure.
                    DialogHelper.showMessage(payManager.activity.getWindow().getDecorView().findViewById(android.R.id.content), "支付结果确认中");
                } else {
                    if (payManager.resultCallback != null) {
                        payManager.resultCallback.onPayResult(false, alipayResult.getMemo());
                    }
                }
                break;
            }
        }
    }

}
