package com.obderel.android.account.mapping;

import com.obderel.android.business.account.ForgetPasswordResponse;
import com.obderel.android.rx.ThrowableConverter;

/**
 * Every failure goes through ThrowableConverter.convert; this handler never builds a response of
 * its own.
 */
class ForgetPasswordErrorHandler implements rx.b.z<Throwable, rx.bf<? extends ForgetPasswordResponse>> {

    final AccountService client;

    ForgetPasswordErrorHandler(AccountService client) {
        this.client = client;
    }

    @Override
    public rx.bf<? extends ForgetPasswordResponse> a(Throwable throwable) {

        return rx.bf.a(ThrowableConverter.convert(throwable));

    }

}
