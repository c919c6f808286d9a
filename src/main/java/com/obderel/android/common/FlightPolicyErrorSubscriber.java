package com.obderel.android.common;

import com.obderel.android.fragment.ProgressDialogFragment;
import com.obderel.android.rx.ThrowableConverter;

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
     * Dismisses the dialog with the message of the error, which ThrowableConverter turns into a
     * RequestErrorThrowable when it is of another type.
     */
    public void handleError(Throwable throwable)
    {
        fragment.dismissWithMessage(ThrowableConverter.convert(throwable).getMessage());
    }

    FlightPolicyErrorSubscriber(SelectPolicyActivity activity, ProgressDialogFragment fragment)
    {
        this.activity = activity;
        this.fragment = fragment;
    }
}
