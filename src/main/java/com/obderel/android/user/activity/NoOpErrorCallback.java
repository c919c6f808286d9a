/*
 * Rx error callback that swallows errors on the hotel approval screen. Supplying it as the error
 * action means RxJava does not raise OnErrorNotImplementedException.
 */
package com.obderel.android.user.activity;

import rx.functions.Action1;

class NoOpErrorCallback implements Action1 {

    final HotelApprovalDetailActivity activity;

    NoOpErrorCallback(HotelApprovalDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Object o) {
        ignoreError((Throwable)o);
    }

    public void ignoreError(Throwable throwable) {
        // do nothing
    }
}
