/*
 * Handles a failed request on the approval detail screen: the error is cast to Throwable and
 * passed to showError, which ends the progress fragment in its failure state.
 */
package com.obderel.android.user.activity;

import com.obderel.android.fragment.ProgressDialogFragment;
import com.obderel.android.helper.DialogHelper;
import com.obderel.android.rx.RequestErrorThrowable;

import rx.functions.Action1;

class ApprovalDetailErrorAction implements Action1 {
    final ApprovalDetailActivity activity;
    final ProgressDialogFragment fragment;

    ApprovalDetailErrorAction(ApprovalDetailActivity activity, ProgressDialogFragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    @Override
    public void call(Object o) {
        showError((Throwable) o);
    }

    public void showError(Throwable e) {
        // Stays empty for any error that is not a RequestErrorThrowable, so DialogHelper is
        // skipped and the fragment shows its failure state with an empty message.
        String msg = "";
        if (e instanceof RequestErrorThrowable) {
            RequestErrorThrowable error = ((RequestErrorThrowable) e);
            msg = error.getMessage();
            DialogHelper.showMessage(activity.getWindow().getDecorView().findViewById(android.R.id.content), msg);
        }
        fragment.showFailure(msg);
    }
}
