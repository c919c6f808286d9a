package com.obderel.android.user.activity;

import com.obderel.android.R;
import com.obderel.android.fragment.LoadingFragment;
import com.obderel.android.rx.RequestErrorThrowable;
import com.obderel.android.util.StringUtils;

import rx.functions.Action1;

/**
 * Error handler for loading the order detail. It passes the server error code and message to the
 * loading fragment.
 */
class FindOrderDetailErrorAction implements Action1 {
    final ParkOrderDetailActivity activity;
    final LoadingFragment fragment;
    FindOrderDetailErrorAction(ParkOrderDetailActivity activity, LoadingFragment fragment){
        super();
        this.activity=activity;
        this.fragment=fragment;
    }
    @Override
    public void call(Object paramObject){onFindOrderDetailError((Throwable)paramObject);
    }

    public void onFindOrderDetailError(Throwable paramThrowable){
        // Throwables of any other type are ignored and the loading state stays unchanged.
        if ((paramThrowable instanceof RequestErrorThrowable)){
            RequestErrorThrowable localRequestErrorThrowable = (RequestErrorThrowable) paramThrowable;
            // An empty server message falls back to the local park_order_fail text.
            String str = StringUtils.isEmpty(localRequestErrorThrowable.getMessage()) ? activity.getString(
                    R.string.park_order_fail) : localRequestErrorThrowable.getMessage();
            // The fragment may be null, in which case the error is dropped.
            if (this.fragment != null) {
                this.fragment.showError(localRequestErrorThrowable.getErrorCode(), str, false);
            }

        }
    }
}
