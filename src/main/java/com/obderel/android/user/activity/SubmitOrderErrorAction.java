/*
 * Error handler for submitting a park order. It reports the failure in the progress dialog.
 */
package com.obderel.android.user.activity;

import com.obderel.android.R;
import com.obderel.android.fragment.ProgressDialogFragment;
import com.obderel.android.rx.RequestErrorThrowable;
import com.obderel.android.util.StringUtils;

import rx.functions.Action1;

class SubmitOrderErrorAction implements Action1 {
    final ParkOrderDetailActivity activity;
    final ProgressDialogFragment dialogFragment;
    SubmitOrderErrorAction(ParkOrderDetailActivity activity,ProgressDialogFragment dialogFragment){
        super();
        this.activity=activity;
        this.dialogFragment=dialogFragment;
    }
    @Override
    public void call(Object o){onSubmitOrderError((Throwable)o);
    }

    public void onSubmitOrderError(Throwable e){
        String str = "";
        // Only a RequestErrorThrowable produces text: its message, or submit_order_failed when
        // that is empty. Any other throwable leaves the empty string, so the failure is shown with
        // no text.
        if ((e instanceof RequestErrorThrowable)) {
            RequestErrorThrowable error = (RequestErrorThrowable)e;
            str = StringUtils.isEmpty(error.getMessage()) ? this.activity.getString(R.string.submit_order_failed) : error.getMessage();
        }
        this.dialogFragment.showFailure(str);
    }
}
