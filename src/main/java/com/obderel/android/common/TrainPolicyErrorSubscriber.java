package com.obderel.android.common;

import com.obderel.android.fragment.ProgressDialogFragment;
import com.obderel.android.rx.RequestErrorThrowable;

import rx.functions.Action1;

class TrainPolicyErrorSubscriber
    implements Action1
{

    final SelectPolicyActivity activity;
    final ProgressDialogFragment fragment;

    public void call(Object obj)
    {
        handleError((Throwable)obj);
    }

    /**
     * Only RequestErrorThrowable is handled here. Any other throwable is ignored and the progress
     * dialog stays as it is.
     */
    public void handleError(Throwable throwable)
    {
        if (throwable instanceof RequestErrorThrowable)
        {
            RequestErrorThrowable requesterror = (RequestErrorThrowable)throwable;
            // Unlike the hotel and flight handlers, this shows the error instead of dismissing
            // with it.
            fragment.showError(requesterror.getMessage());
        }
    }

    TrainPolicyErrorSubscriber(SelectPolicyActivity selectpolicyactivity, ProgressDialogFragment progressdialogfragment)
    {
        activity = selectpolicyactivity;
        fragment = progressdialogfragment;
    }
}
