/*
 * Rx error handler for deleting a contact. It shows a failure in the ProgressDialogFragment, using
 * the message of a RequestErrorThrowable when there is one and the delete_failed string otherwise.
 */
package com.obderel.android.user.activity;

import com.obderel.android.R;
import com.obderel.android.fragment.ProgressDialogFragment;
import com.obderel.android.util.StringUtils;
import com.obderel.android.rx.RequestErrorThrowable;

class DeleteContactErrorAction implements rx.functions.Action1 {

    final UserContactActivity activity;

    final ProgressDialogFragment messageHost;

    DeleteContactErrorAction(UserContactActivity activity, ProgressDialogFragment host) {
        this.activity = activity;
        this.messageHost = host;
    }

    @Override
    public void call(Object o) {
        showError((Throwable) o);
    }

    public void showError(Throwable e) {
        String message = "";
        // Any other throwable reaches showFailure with delete_failed too.
        if (e instanceof RequestErrorThrowable) {
            message = e.getMessage();
        }
        // A RequestErrorThrowable whose message is empty also falls back to delete_failed, so the
        // failure dialog never shows a blank message.
        if (StringUtils.isEmpty(message)) {
            message = activity.getString(R.string.delete_failed);
        }
        messageHost.showFailure(message);
    }
}
