/*
 * Error handler for a park order request. It reports the failure in the progress dialog.
 */
package com.obderel.android.user.activity;

import com.obderel.android.R;
import com.obderel.android.fragment.ProgressDialogFragment;
import com.obderel.android.rx.RequestErrorThrowable;
import com.obderel.android.util.StringUtils;

import rx.functions.Action1;

class ParkOrderErrorAction implements Action1 {
    final ParkOrderDetailActivity activity;
    final ProgressDialogFragment dialogFragment;
    ParkOrderErrorAction(ParkOrderDetailActivity activity,ProgressDialogFragment dialogFragment){
        super();
        this.activity=activity;
        this.dialogFragment=dialogFragment;
    }
    @Override
    public void call(Object o){
        onParkOrderError((Throwable)o);
    }
    public void onParkOrderError(Throwable e){
        // Throwables of any other type count as a RequestErrorThrowable with no message.
        RequestErrorThrowable error = e instanceof RequestErrorThrowable ? (RequestErrorThrowable) e : new RequestErrorThrowable(0, null);
        // The text is the error's message, or park_order_fail when that is empty. For example, a
        // message such as "Seat taken" is shown as is, while a blank message shows the fallback
        // text.
        String str = StringUtils.isEmpty(error.getMessage()) ? activity.getString(
                R.string.park_order_fail) : error.getMessage();
        this.dialogFragment.showFailure(str);
    }
}
