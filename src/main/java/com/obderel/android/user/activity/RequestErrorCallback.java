/*
 * Rx error callback for the flight order load. Request errors are shown on the activity's loading
 * view with their error code and message. Errors of other types are ignored.
 */
package com.obderel.android.user.activity;

import com.obderel.android.fragment.LoadingFragment;
import com.obderel.android.rx.RequestErrorThrowable;

import rx.functions.Action1;

class RequestErrorCallback implements Action1 {

    final FlightOrderDetailActivity activity;

    RequestErrorCallback(FlightOrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Object o) {
        showError((Throwable)o);
    }

    public void showError(Throwable throwable) {
        if (throwable instanceof RequestErrorThrowable) {

            final RequestErrorThrowable requestErrorThrowable = (RequestErrorThrowable)throwable;
            final LoadingFragment fragment = activity.getLoadingFragment();

            // getLoadingFragment can return null; in that case the error is dropped without
            // display.
            if (fragment != null) {
                fragment.showError(requestErrorThrowable.getErrorCode(),
                    requestErrorThrowable.getMessage(), false);
            }
        }
    }
}
