/*
 * Error handler for an Rx stream. It casts the error to Throwable and discards it, so the failure
 * shows no message and changes no state here.
 */
package com.obderel.android.common;

import rx.functions.Action1;

class IgnoreErrorSubscriber
    implements Action1
{

    final SelectPolicyActivity activity;

    public void call(Object obj)
    {
        ignoreError((Throwable)obj);
    }

    public void ignoreError(Throwable throwable)
    {
    }

    IgnoreErrorSubscriber(SelectPolicyActivity activity)
    {
        this.activity = activity;
    }
}
