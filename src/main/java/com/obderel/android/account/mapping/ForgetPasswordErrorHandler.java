/*
 * Rx error-resume function for the forget-password request that passes any failure through
 * ThrowableConverter and re-emits it.
 */
package com.obderel.android.account.mapping;

import com.obderel.android.business.account.ForgetPasswordResponse;
import com.obderel.android.rx.ThrowableConverter;

class ForgetPasswordErrorHandler implements rx.functions.Func1<Throwable, rx.Observable<? extends ForgetPasswordResponse>> {

    final AccountService client;

    ForgetPasswordErrorHandler(AccountService client) {
        this.client = client;
    }

    @Override
    public rx.Observable<? extends ForgetPasswordResponse> call(Throwable throwable) {

        // The stream stays failed and carries the converted error; no fallback response is ever
        // emitted.
        return rx.Observable.error(ThrowableConverter.convert(throwable));

    }

}
