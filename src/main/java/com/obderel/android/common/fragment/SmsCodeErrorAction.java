package com.obderel.android.common.fragment;

import com.obderel.android.helper.DialogHelper;
import com.obderel.android.rx.ThrowableConverter;

import rx.functions.Action1;

/**
 * Shows the error's message in a message dialog; ThrowableConverter gives one to an error of
 * another type.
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
        DialogHelper.createMessageDialog(fragment.getActivity(), ThrowableConverter.convert(throwable).getMessage()).show();
    }
}
