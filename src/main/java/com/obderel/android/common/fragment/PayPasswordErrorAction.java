package com.obderel.android.common.fragment;

import com.obderel.android.fragment.ProgressDialogFragment;
import com.obderel.android.rx.ThrowableConverter;

import rx.functions.Action1;

/**
 * The error, turned into a RequestErrorThrowable by ThrowableConverter, shows its message in the
 * progress dialog, whose dismissal also closes the form.
 */
class PayPasswordErrorAction implements Action1 {
    final SetCorpPayPasswordFragment   owner;
    final ProgressDialogFragment fragment;

    PayPasswordErrorAction(SetCorpPayPasswordFragment owner, ProgressDialogFragment fragment) {
        this.owner = owner;
        this.fragment = fragment;
    }

    @Override
    public void call(Object o) {
        handleError((Throwable) o);
    }

    public void handleError(Throwable throwable) {
        fragment.showError(ThrowableConverter.convert(throwable).getMessage());
    }
}
