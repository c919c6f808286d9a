/*
 * Error callback that casts the error to Throwable and discards it, so no message follows.
 */
package com.obderel.android.home.activity;

import rx.functions.Action1;

class IgnoredErrorCallback implements Action1
{
    final IndexActivity activity;

    IgnoredErrorCallback(IndexActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void call(Object error)
    {
        // Anything that is not a Throwable makes this cast throw ClassCastException.
        this.ignoreError((Throwable) error);
    }


    public void ignoreError(Throwable error)
    {
    }
}
