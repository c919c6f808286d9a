package com.obderel.android.user.activity;

import com.obderel.android.fragment.LoadingFragment;
import com.obderel.android.rx.RequestErrorThrowable;

import rx.functions.Action1;

/**
 * Shows taxi order load errors in the activity's loading fragment.
 */
class TaxiLoadErrorAction implements Action1 {
    final TaxiOrderDetailActivity activity;
    TaxiLoadErrorAction(TaxiOrderDetailActivity activity){
        super();
        this.activity=activity;
    }
    @Override
    public void call(Object paramObject)
    {onTaxiLoadError((Throwable)paramObject);
    }

    public void onTaxiLoadError(Throwable paramThrowable)
    {
        // Other throwables are ignored. If there is no loading fragment, the error is dropped.
        if ((paramThrowable instanceof RequestErrorThrowable)){
            RequestErrorThrowable localRequestErrorThrowable = (RequestErrorThrowable) paramThrowable;
            LoadingFragment localLoadingFragment = this.activity.getLoadingFragment();
            if (localLoadingFragment != null)
                localLoadingFragment.showError(localRequestErrorThrowable.getErrorCode(), localRequestErrorThrowable.getMessage(), false);
        }
    }
}
