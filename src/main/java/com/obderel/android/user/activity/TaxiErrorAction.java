/*
 * Error handler for a taxi order action. It reports the failure in the progress dialog.
 */
package com.obderel.android.user.activity;

import com.obderel.android.fragment.ProgressDialogFragment;
import com.obderel.android.rx.RequestErrorThrowable;

import rx.functions.Action1;

class TaxiErrorAction implements Action1 {
    final TaxiOrderDetailActivity activity;
    final ProgressDialogFragment dialogFragment;
    TaxiErrorAction(TaxiOrderDetailActivity activity,ProgressDialogFragment dialogFragment){
        super();
        this.activity=activity;
        this.dialogFragment=dialogFragment;
    }
    @Override
    public void call(Object o)
    {
        onTaxiError((Throwable)o);
    }

    public void onTaxiError(Throwable e)
    {
        String str = "";
        // Only a RequestErrorThrowable supplies text, and its message is used as is with no
        // fallback string. Any other throwable shows an empty message.
        if ((e instanceof RequestErrorThrowable)) {
            str = e.getMessage();
        }
        this.dialogFragment.showFailure(str);
    }
}
