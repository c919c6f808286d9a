package com.obderel.android.common.fragment;

import android.app.Fragment;

import com.obderel.android.fragment.LoadingFragment;
import com.obderel.android.rx.RequestErrorThrowable;

import rx.functions.Action1;

/**
 * Shows a failed cost center request in the loading fragment that is tagged "LoadingFragment" in
 * the fragment manager of ApprovalGroupFragment.
 */
class CostCenterErrorAction implements Action1 {
    final ApprovalGroupFragment fragment;

    CostCenterErrorAction(ApprovalGroupFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(Object o) {
        handleError((Throwable) o);
    }

    public void handleError(Throwable throwable) {
        // Only RequestErrorThrowable is shown, with its code and message; any other error, or a
        // missing loading fragment, produces nothing on screen.
        if (throwable instanceof RequestErrorThrowable) {
            RequestErrorThrowable error = (RequestErrorThrowable) throwable;
            Fragment loadingFragment = fragment.getFragmentManager().findFragmentByTag("LoadingFragment");
            if (loadingFragment != null) {
                ((LoadingFragment) loadingFragment).showError(error.getErrorCode(), error.getMessage(), false);
            }
        }
    }
}
