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
    public void call(Object paramObject)
    {onCancelOrderError((Throwable)paramObject);
    }

    public void onCancelOrderError(Throwable paramThrowable)
    {
        // Starts empty, so a throwable that is not a RequestErrorThrowable shows a failure with no
        // text.
        String str = "";
        if ((paramThrowable instanceof RequestErrorThrowable)) {
            RequestErrorThrowable localRequestErrorThrowable = (RequestErrorThrowable) paramThrowable;
            // An empty server message falls back to the local cancel_order_failed text.
            str = StringUtils.isEmpty(localRequestErrorThrowable.getMessage()) ? this.activity.getString(R.string.cancel_order_failed) : localRequestErrorThrowable.getMessage();
        }
        this.dialogFragment.showFailure(str);
    }
}
