/*
 * Reports a failed order-detail load on HotelOrderDetailActivity through the activity's
 * LoadingFragment, passing along the error code and message.
 */
package com.obderel.android.user.activity;

import com.obderel.android.fragment.LoadingFragment;
import com.obderel.android.rx.RequestErrorThrowable;

import rx.functions.Action1;

class OrderLoadErrorSubscriber implements Action1 {
    HotelOrderDetailActivity activity;

    OrderLoadErrorSubscriber(HotelOrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Object o) {
        onLoadError((Throwable) o);
    }

    public void onLoadError(Throwable error) {
        // Errors of any other type are ignored, and nothing is shown for them.
        if (error instanceof RequestErrorThrowable) {
            RequestErrorThrowable errorThrowable = (RequestErrorThrowable) error;
            LoadingFragment f = activity.getLoadingFragment();
            // getLoadingFragment may return null, and in that case the error is dropped.
            if (f != null) {
                f.showLoadError(errorThrowable.getErrorCode(), errorThrowable.getMessage(), false);
            }
        }
    }
}
