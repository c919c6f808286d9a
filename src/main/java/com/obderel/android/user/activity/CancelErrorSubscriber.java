/*
 * Turns a failed cancel-order request on HotelOrderDetailActivity into an error message in the
 * shared progress dialog.
 */
package com.obderel.android.user.activity;

import com.obderel.android.R;
import com.obderel.android.fragment.ProgressDialogFragment;
import com.obderel.android.rx.RequestErrorThrowable;
import com.obderel.android.util.StringUtils;

import rx.functions.Action1;

class CancelErrorSubscriber implements Action1 {

    HotelOrderDetailActivity activity;
    ProgressDialogFragment fragment;

    CancelErrorSubscriber(HotelOrderDetailActivity activity, ProgressDialogFragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    @Override
    public void call(Object o) {
        onCancelError((Throwable) o);
    }

    public void onCancelError(Throwable error) {
        // Starts empty, so a Throwable that is not a RequestErrorThrowable is shown with an empty
        // message.
        String errorMessage = "";
        if (error instanceof RequestErrorThrowable) {
            RequestErrorThrowable errorThrowable = (RequestErrorThrowable) error;
            // An empty server message falls back to the cancel_order_failed resource string;
            // otherwise the server message is shown unchanged.
            errorMessage = StringUtils.isEmpty(errorThrowable.getMessage()) ? activity.getString(R.string.cancel_order_failed) : errorThrowable.getMessage();
        }
        fragment.showError(errorMessage);
    }
}
