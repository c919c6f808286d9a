/*
 * Receives an error from the approval lookup on HotelOrderDetailActivity and shows its message in
 * the shared progress dialog.
 */
package com.obderel.android.user.activity;

import com.obderel.android.fragment.ProgressDialogFragment;
import com.obderel.android.rx.RequestErrorThrowable;

import rx.functions.Action1;

class ApprovalLoadErrorSubscriber implements Action1 {
    HotelOrderDetailActivity activity;
    ProgressDialogFragment fragment;

    ApprovalLoadErrorSubscriber(HotelOrderDetailActivity activity, ProgressDialogFragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    @Override
    public void call(Object o) {
        onError((Throwable) o);
    }

    /**
     * 加载失败,提示
     */
    public void onError(Throwable error) {
        // This handler accepts only RequestErrorThrowable; any other Throwable makes this cast
        // throw ClassCastException.
        RequestErrorThrowable errorThrowable = (RequestErrorThrowable) error;

        // The message is shown as received, with no fallback text when it is empty.
        fragment.showError(errorThrowable.getMessage());
    }
}
