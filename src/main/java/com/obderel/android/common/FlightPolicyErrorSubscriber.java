package com.obderel.android.common;

import com.obderel.android.fragment.ProgressDialogFragment;
import com.obderel.android.rx.RequestErrorThrowable;

import rx.functions.Action1;

class FlightPolicyErrorSubscriber
    implements Action1
{

    final SelectPolicyActivity activity;
    final ProgressDialogFragment fragment;

    public void call(Object obj)
    {
        handleError((Throwable)obj);
    }

    /**
     * Only RequestErrorThrowable dismisses the dialog with its message. Any other throwable leaves
     * it showing.
     */
    public void handleError(Throwable throwable)
    {
        if (throwable instanceof RequestErrorThrowable)
        {
            RequestErrorThrowable requesterror = (RequestErrorThrowable)throwable;
            fragment.dismissWithMessage(requesterror.getMessage());
        }
    }

    FlightPolicyErrorSubscriber(SelectPolicyActivity selectpolicyactivity, ProgressDialogFragment progressdialogfragment)
    {
        activity = selectpolicyactivity;
        fragment = progressdialogfragment;
    }
}
