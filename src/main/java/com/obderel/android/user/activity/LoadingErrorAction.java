/*
 * Error handler for loading the train order detail; it forwards the request error to the
 * activity's loading fragment.
 */
package com.obderel.android.user.activity;

import com.obderel.android.fragment.LoadingFragment;
import com.obderel.android.rx.RequestErrorThrowable;

import rx.functions.Action1;

class LoadingErrorAction implements Action1 {
    final TrainOrderDetailActivity activity;

    LoadingErrorAction(TrainOrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Object o) {
        handleError((Throwable) o);
    }

    public void handleError(Throwable e) {
        // Errors of other types are ignored, and nothing is shown when the loading fragment is
        // null; otherwise the fragment gets the error code, the message and false.
        if (e instanceof RequestErrorThrowable) {
            RequestErrorThrowable error = (RequestErrorThrowable) e;
            LoadingFragment loading = activity.getLoadingFragment();
            if (loading != null) {
                loading.showError(error.getErrorCode(), error.getMessage(), false);
            }
        }
    }
}
