/*
 * Error handler for the park order detail request. For a RequestErrorThrowable it shows the error
 * code and message in the loading fragment, using the park_order_fail string when the message is
 * empty. Other throwables are ignored, so the loading state stays as it was.
 */
package com.obderel.android.user.activity;

import com.obderel.android.R;
import com.obderel.android.fragment.LoadingFragment;
import com.obderel.android.rx.RequestErrorThrowable;
import com.obderel.android.util.StringUtils;

import rx.functions.Action1;

class FindOrderDetailErrorAction implements Action1 {
    final ParkOrderDetailActivity activity;
    final LoadingFragment fragment;
    FindOrderDetailErrorAction(ParkOrderDetailActivity activity, LoadingFragment fragment){
        super();
        this.activity=activity;
        this.fragment=fragment;
    }
    @Override
    public void call(Object o){onFindOrderDetailError((Throwable)o);
    }

    public void onFindOrderDetailError(Throwable e){
        if ((e instanceof RequestErrorThrowable)){
            RequestErrorThrowable error = (RequestErrorThrowable) e;
            String str = StringUtils.isEmpty(error.getMessage()) ? activity.getString(
                    R.string.park_order_fail) : error.getMessage();
            // With no fragment nothing is shown.
            if (this.fragment != null) {
                this.fragment.showError(error.getErrorCode(), str, false);
            }

        }
    }
}
