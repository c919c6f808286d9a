package com.obderel.android.account.mapping;

import com.obderel.android.business.comm.LoginResponse;
import com.obderel.android.rx.ThrowableConverter;

/**
 * Any login failure, whatever its type, is passed through ThrowableConverter.convert before
 * reaching subscribers.
 */
class LoginErrorHandler implements rx.b.z<Throwable, rx.bf<? extends LoginResponse>> {

    final AccountService client;

    LoginErrorHandler(AccountService client) {
        this.client = client;
    }

    @Override
    public rx.bf<? extends LoginResponse> a(Throwable throwable) {

        return rx.bf.a(ThrowableConverter.convert(throwable));

    }

}
