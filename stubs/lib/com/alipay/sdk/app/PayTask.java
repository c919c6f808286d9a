/*
 * Stand-in for the payment service's SDK (not served). pay(...) answers "not paid" (resultStatus
 * 6001, cancelled by the user); only a test's own call to answerForTest may make it answer otherwise.
 */
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
    private static String testAnswer;

    public PayTask(Activity activity) {
    }

    /** For tests only: the raw answer that the next pay(...) calls give; null goes back to "not paid". */
    public static void answerForTest(String rawResult) {
        testAnswer = rawResult;
    }

    /**
     * Returns at once; the real one blocks while its payment pages show.
     */
    public String pay(String orderInfo, boolean showLoading) {
        if (testAnswer != null) {
            return testAnswer;
        }
        return "resultStatus={6001};memo={用户取消};result={}";
    }
}
