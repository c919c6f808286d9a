/*
 * Failure path of the cancel request: it shows a failure on the same progress dialog, with the
 * server's message when there is one. No dismiss listener is set, so the order views keep their
 * state.
 */
package com.obderel.android.user.activity;

import com.obderel.android.R;
import com.obderel.android.fragment.ProgressDialogFragment;
import com.obderel.android.rx.RequestErrorThrowable;
import com.obderel.android.util.StringUtils;

import rx.functions.Action1;

/**
 * Error handler for order cancellation.
 */
class ParkCancelOrderErrorAction implements Action1 {
    final ParkOrderDetailActivity activity;
    final ProgressDialogFragment dialogFragment;
    ParkCancelOrderErrorAction(ParkOrderDetailActivity activity,ProgressDialogFragment dialogFragment){
        super();
        this.activity=activity;
        this.dialogFragment=dialogFragment;
    }
    @Override
    public void call(Object o)
    {onCancelOrderError((Throwable)o);
    }

    public void onCancelOrderError(Throwable e)
    {
        // Starts empty, so a throwable that is not a RequestErrorThrowable shows a failure with no
        // text.
        String str = "";
        if ((e instanceof RequestErrorThrowable)) {
            RequestErrorThrowable error = (RequestErrorThrowable) e;
            // An empty server message falls back to the local cancel_order_failed text.
            str = StringUtils.isEmpty(error.getMessage()) ? this.activity.getString(R.string.cancel_order_failed) : error.getMessage();
        }
        // The dialog switches to its failure state even when str is empty.
        this.dialogFragment.showFailure(str);
    }
}
