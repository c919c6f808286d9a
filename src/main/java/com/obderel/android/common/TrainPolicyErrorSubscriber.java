package com.obderel.android.common;

import com.obderel.android.fragment.ProgressDialogFragment;
import com.obderel.android.rx.ThrowableConverter;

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
     * Shows the message of the error, which ThrowableConverter turns into a RequestErrorThrowable
     * when it is of another type.
     */
    public void handleError(Throwable throwable)
    {
        // Unlike the hotel and flight handlers, this shows the error instead of dismissing
        // with it.
        fragment.showError(ThrowableConverter.convert(throwable).getMessage());
    }

    TrainPolicyErrorSubscriber(SelectPolicyActivity activity, ProgressDialogFragment fragment)
    {
        this.activity = activity;
        this.fragment = fragment;
    }
}
