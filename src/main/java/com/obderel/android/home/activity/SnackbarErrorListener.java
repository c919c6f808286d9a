/*
 * Error callback that hands a RequestErrorThrowable's message to DialogHelper.showMessage on the
 * activity's content view.
 */
package com.obderel.android.home.activity;

import com.obderel.android.helper.DialogHelper;
import com.obderel.android.rx.RequestErrorThrowable;

import rx.functions.Action1;

class SnackbarErrorListener implements Action1
{
    final IndexActivity activity;

    SnackbarErrorListener(IndexActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void call(Object error)
    {
        this.showRequestError((Throwable) error);
    }

    public void showRequestError(Throwable error)
    {
        // Errors of any other type are silently dropped.
        if (error instanceof RequestErrorThrowable)
        {
            // The anchor view is android.R.id.content, looked up through the window's decor view
            // on each call.
            DialogHelper.showMessage(activity.getWindow().getDecorView().findViewById(android.R.id.content), error.getMessage());
        }
    }
}
