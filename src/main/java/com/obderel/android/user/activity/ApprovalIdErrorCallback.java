/*
 * Rx error callback for the approval-ID lookup on the flight order screen. It switches the shared
 * progress dialog to its failure state and shows the error's message there.
 */
package com.obderel.android.user.activity;

import com.obderel.android.fragment.ProgressDialogFragment;
import com.obderel.android.rx.RequestErrorThrowable;

import rx.functions.Action1;

class ApprovalIdErrorCallback implements Action1 {

    final FlightOrderDetailActivity activity;

    final ProgressDialogFragment loadingFragment;

    ApprovalIdErrorCallback(FlightOrderDetailActivity activity,
        ProgressDialogFragment loadingFragment) {
        this.activity = activity;
        this.loadingFragment = loadingFragment;
    }

    @Override
    public void call(Object o) {
        handleError((Throwable)o);
    }

    public void handleError(Throwable throwable) {
        // Precondition: only RequestErrorThrowable errors reach this callback. Any other Throwable
        // fails the cast with ClassCastException.
        RequestErrorThrowable e = (RequestErrorThrowable)throwable;
        loadingFragment.showFailure(e.getMessage());
    }
}
