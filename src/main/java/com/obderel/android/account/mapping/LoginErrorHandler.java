/*
 * Rx error-resume function for the login request that converts any upstream failure with
 * ThrowableConverter.
 */
package com.obderel.android.account.mapping;

import com.obderel.android.business.comm.LoginResponse;
import com.obderel.android.rx.ThrowableConverter;

class LoginErrorHandler implements rx.functions.Func1<Throwable, rx.Observable<? extends LoginResponse>> {

    final AccountService client;

    LoginErrorHandler(AccountService client) {
        this.client = client;
    }

    @Override
    public rx.Observable<? extends LoginResponse> call(Throwable throwable) {

        // The request still fails, now with the converted throwable, and no LoginResponse is ever
        // substituted.
        return rx.Observable.error(ThrowableConverter.convert(throwable));

    }

}
