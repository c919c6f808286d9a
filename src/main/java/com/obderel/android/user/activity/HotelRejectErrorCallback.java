/*
 * Rx error callback for rejecting a hotel approval. A request error's message is shown over the
 * activity's content view, and the progress dialog is always switched to failure.
 */
package com.obderel.android.user.activity;

import com.obderel.android.fragment.ProgressDialogFragment;
import com.obderel.android.helper.DialogHelper;
import com.obderel.android.rx.RequestErrorThrowable;

import rx.functions.Action1;

class HotelRejectErrorCallback implements Action1 {

    final HotelApprovalDetailActivity activity;

    final ProgressDialogFragment loadingFragment;

    HotelRejectErrorCallback(HotelApprovalDetailActivity activity,
        ProgressDialogFragment loadingFragment) {
        this.activity = activity;
        this.loadingFragment = loadingFragment;
    }

    @Override
    public void call(Object o) {
        showError((Throwable)o);
    }

    public void showError(Throwable throwable) {

        // Starts empty, so a non-request error still ends the progress dialog, with a blank
        // failure message.
        String message = "";

        if (throwable instanceof RequestErrorThrowable) {
            final RequestErrorThrowable e = (RequestErrorThrowable)throwable;

            message = e.getMessage();

            // The message is anchored on android.R.id.content, the root of the activity's own
            // layout.
            DialogHelper.showMessage(activity.getWindow().getDecorView()
                .findViewById(android.R.id.content), message);
        }

        loadingFragment.showFailure(message);
    }
}
