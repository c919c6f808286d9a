/*
 * Shows a failed parking request on ParkOrderDetailActivity as an error in the shared progress
 * dialog.
 */
package com.obderel.android.user.activity;

import com.obderel.android.R;
import com.obderel.android.fragment.ProgressDialogFragment;
import com.obderel.android.rx.RequestErrorThrowable;
import com.obderel.android.util.StringUtils;

import rx.functions.Action1;

class ParkOrderErrorSubscriber implements Action1 {
    ParkOrderDetailActivity activity;
    ProgressDialogFragment fragment;

    ParkOrderErrorSubscriber(ParkOrderDetailActivity activity, ProgressDialogFragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    @Override
    public void call(Object o) {
        onParkError((Throwable) o);
    }

    /**
     * 预约失败,提示
     */
    public void onParkError(Throwable error) {
        // Errors that are not RequestErrorThrowable are skipped, so the progress dialog gets no
        // error call for them.
        if (error instanceof RequestErrorThrowable) {
            RequestErrorThrowable errorThrowable = (RequestErrorThrowable) error;
            // An empty server message is replaced by the park_order_fail resource string; a
            // non-empty message is shown as received.
            String errorMessage = StringUtils.isEmpty(errorThrowable.getMessage()) ?
                    activity.getString(R.string.park_order_fail) : errorThrowable.getMessage();
            fragment.showError(errorMessage);
        }

    }


}
