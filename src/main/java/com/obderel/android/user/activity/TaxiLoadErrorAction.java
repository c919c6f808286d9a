/*
 * Error handler for loading taxi order data. For a RequestErrorThrowable it shows the code and
 * message in the activity's loading fragment, when one exists.
 */
package com.obderel.android.user.activity;

import com.obderel.android.fragment.LoadingFragment;
import com.obderel.android.rx.RequestErrorThrowable;

import rx.functions.Action1;

class TaxiLoadErrorAction implements Action1 {
    final TaxiOrderDetailActivity activity;
    TaxiLoadErrorAction(TaxiOrderDetailActivity activity){
        super();
        this.activity=activity;
    }
    @Override
    public void call(Object o)
    {onTaxiLoadError((Throwable)o);
    }

    public void onTaxiLoadError(Throwable e)
    {
        // Other throwables are ignored. Unlike the park error handlers, no fallback string
        // replaces an empty message.
        if ((e instanceof RequestErrorThrowable)){
            RequestErrorThrowable error = (RequestErrorThrowable) e;
            LoadingFragment loadingFragment = this.activity.getLoadingFragment();
            if (loadingFragment != null)
                loadingFragment.showError(error.getErrorCode(), error.getMessage(), false);
        }
    }
}
