/*
 * Handles success for the cancel request that TrainOrderDetailActivity.cancel subscribes. It casts
 * each emitted item to CancelOrderResponse and turns the shared progress fragment into a success
 * or failure message. On success it defers hiding the buttons and reloading to a dismiss listener.
 */
package com.obderel.android.user.activity;

import com.obderel.android.R;
import com.obderel.android.business.train.CancelOrderResponse;
import com.obderel.android.fragment.ProgressDialogFragment;
import com.obderel.android.util.StringUtils;

import rx.functions.Action1;

class TrainCancelOrderAction implements Action1 {
    final TrainOrderDetailActivity activity;
    final ProgressDialogFragment fragment;

    TrainCancelOrderAction(TrainOrderDetailActivity activity, ProgressDialogFragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    @Override
    public void call(Object o) {
        // The Action1 is untyped, so an item of any other type throws ClassCastException here.
        handleCancelResult((CancelOrderResponse) o);
    }

    public void handleCancelResult(CancelOrderResponse response) {
        // An empty errorCode counts as success. Any non-empty code shows errorMsg, even if that
        // message is empty.
        if (!StringUtils.isEmpty(response.errorCode)) {
            fragment.showFailure(response.errorMsg);
        } else {
            fragment.showSuccess(activity.getString(R.string.cancel_order_success));
            // Hiding the buttons and refreshing wait until the success dialog is dismissed.
            fragment.setOnDismissListener(new TrainCancelOrderDismissListener(this));
        }
    }
}
