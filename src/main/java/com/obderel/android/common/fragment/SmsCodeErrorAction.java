package com.obderel.android.common.fragment;

import com.obderel.android.helper.DialogHelper;
import com.obderel.android.rx.RequestErrorThrowable;

import rx.functions.Action1;

/**
 * Only RequestErrorThrowable errors show a message dialog. Any other error is dropped without
 * feedback.
 */
class SmsCodeErrorAction implements Action1 {
    final SetCorpPayPasswordFragment fragment;

    SmsCodeErrorAction(SetCorpPayPasswordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(Object o) {
        handleError((Throwable) o);
    }

    public void handleError(Throwable throwable) {
        if (throwable instanceof RequestErrorThrowable) {
            RequestErrorThrowable error = (RequestErrorThrowable) throwable;
            DialogHelper.createMessageDialog(fragment.getActivity(), error.getMessage()).show();
        }
    }
}
