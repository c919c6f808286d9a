/*
 * Error handler for a train refund request: it closes the refund dialog first, then shows the
 * progress fragment's failure state.
 */
package com.obderel.android.user.activity;

import android.app.Dialog;

import com.obderel.android.fragment.ProgressDialogFragment;
import com.obderel.android.rx.RequestErrorThrowable;

import rx.functions.Action1;

class RefundErrorAction implements Action1 {
    final TrainOrderDetailActivity activity;
    final Dialog dialog;
    final ProgressDialogFragment fragment;

    RefundErrorAction(TrainOrderDetailActivity activity, Dialog dialog, ProgressDialogFragment fragment) {
        this.activity = activity;
        this.dialog = dialog;
        this.fragment = fragment;
    }

    @Override
    public void call(Object o) {
        handleError((Throwable) o);
    }

    public void handleError(Throwable e) {
        dialog.dismiss();
        // Only a RequestErrorThrowable supplies its message. Other errors still close the dialog
        // and show the failure with an empty message.
        String msg = "";
        if (e instanceof RequestErrorThrowable) {
            msg = e.getMessage();
        }
        fragment.showFailure(msg);
    }
}
