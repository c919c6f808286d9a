/*
 * Error handler paired with TrainCancelOrderAction in the cancel subscription. It casts the
 * emitted item to Throwable and always ends the shared progress fragment with a failure state.
 */
package com.obderel.android.user.activity;

import com.obderel.android.fragment.ProgressDialogFragment;
import com.obderel.android.rx.RequestErrorThrowable;

import rx.functions.Action1;

class TrainCancelOrderErrorAction implements Action1 {
    final TrainOrderDetailActivity activity;
    final ProgressDialogFragment fragment;

    TrainCancelOrderErrorAction(TrainOrderDetailActivity activity, ProgressDialogFragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    @Override
    public void call(Object o) {
        // Any item that is not a Throwable throws ClassCastException here.
        handleError((Throwable) o);
    }

    /**
     * A RequestErrorThrowable's message is shown both as an activity tip and in the progress
     * fragment. Other errors give an empty failure.
     */
    public void handleError(Throwable e) {
        // Starts as an empty string, so errors of other types reach showFailure with empty text
        // rather than null, and no tip is shown for them.
        String error = "";
        if (e instanceof RequestErrorThrowable) {
            error = e.getMessage();
            activity.showErrorTip(error);
        }
        fragment.showFailure(error);
    }
}
