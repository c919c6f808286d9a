/*
 * Handles loading errors for the activity. Only a RequestErrorThrowable clears isLoading and
 * passes its error code and message to the fragment tagged "LoadingFragment".
 */
package com.obderel.android.common;

import android.app.Fragment;

import com.obderel.android.fragment.LoadingFragment;
import com.obderel.android.rx.RequestErrorThrowable;

import rx.functions.Action1;

class LoadingErrorSubscriber
    implements Action1
{

    final SelectPolicyActivity activity;

    public void call(Object obj)
    {
        handleError((Throwable)obj);
    }

    public void handleError(Throwable throwable)
    {
        // Any other Throwable type is ignored entirely, and isLoading keeps its current value.
        if (throwable instanceof RequestErrorThrowable)
        {
            RequestErrorThrowable requesterror = (RequestErrorThrowable)throwable;
            activity.isLoading = false;
            Fragment fragment = activity.getFragmentManager().findFragmentByTag("LoadingFragment");
            // When no fragment has that tag, only the loading flag is reset. The cast then
            // requires the tagged fragment to be a LoadingFragment.
            if (fragment != null)
            {
                ((LoadingFragment)fragment).showError(requesterror.getErrorCode(), requesterror.getMessage(), false);
            }
        }
    }

    LoadingErrorSubscriber(SelectPolicyActivity activity)
    {
        this.activity = activity;
    }
}
