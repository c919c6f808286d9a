package com.obderel.android.user.activity;

import com.obderel.android.R;
import com.obderel.android.fragment.ProgressDialogFragment;
import com.obderel.android.rx.RequestErrorThrowable;
import com.obderel.android.util.StringUtils;

import rx.functions.Action1;

/**
 * Error handler for order submission.
 */
class SubmitOrderErrorAction implements Action1 {
    final ParkOrderDetailActivity activity;
    final ProgressDialogFragment dialogFragment;
    SubmitOrderErrorAction(ParkOrderDetailActivity activity,ProgressDialogFragment dialogFragment){
        super();
        this.activity=activity;
        this.dialogFragment=dialogFragment;
    }
    @Override
    public void call(Object paramObject){onSubmitOrderError((Throwable)paramObject);
    }

    public void onSubmitOrderError(Throwable paramThrowable){
        // Stays empty when the throwable is not a RequestErrorThrowable, so the failure is shown
        // without text.
        String str = "";
        if ((paramThrowable instanceof RequestErrorThrowable)) {
            RequestErrorThrowable localRequestErrorThrowable = (RequestErrorThrowable)paramThrowable;
            // An empty server message falls back to the local submit_order_failed text.
            str = StringUtils.isEmpty(localRequestErrorThrowable.getMessage()) ? this.activity.getString(R.string.submit_order_failed) : localRequestErrorThrowable.getMessage();
        }
        this.dialogFragment.showFailure(str);
    }
}
