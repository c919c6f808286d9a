/*
 * Rx error callback for the initial hotel approval load. Request errors are shown on the
 * activity's loading view with their error code and message. Errors of any other type are ignored.
 */
package com.obderel.android.user.activity;

import com.obderel.android.fragment.LoadingFragment;
import com.obderel.android.rx.RequestErrorThrowable;

import rx.functions.Action1;

class HotelLoadErrorCallback implements Action1 {

    final HotelApprovalDetailActivity activity;

    HotelLoadErrorCallback(HotelApprovalDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Object o) {
        handleError((Throwable)o);
    }

    public void handleError(Throwable throwable) {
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
