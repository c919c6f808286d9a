/*
 * Swallows load errors for IndexActivity: the value is cast to Throwable and nothing else happens,
 * so no message or retry follows.
 */
package com.obderel.android.home.activity;

import rx.functions.Action1;

class IgnoredLoadErrorCallback implements Action1
{
    final IndexActivity activity;

    IgnoredLoadErrorCallback(IndexActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void call(Object error)
    {
        this.ignoreLoadError((Throwable) error);
    }

    public void ignoreLoadError(Throwable error)
    {
    }
}
