/*
 * Rx error-resume function for the pay-code generation request that converts any upstream failure
 * with ThrowableConverter.
 */
package com.obderel.android.account.mapping;

import com.obderel.android.business.account.GenForgetPayCodeResponse;
import com.obderel.android.rx.ThrowableConverter;

class GenForgetPayCodeErrorHandler implements rx.functions.Func1<Throwable, rx.Observable<? extends GenForgetPayCodeResponse>> {

    final AccountService client;

    GenForgetPayCodeErrorHandler(AccountService client) {
        this.client = client;
    }

    @Override
    public rx.Observable<? extends GenForgetPayCodeResponse> call(Throwable throwable) {

        // Re-emits the converted throwable as an error, so subscribers never receive a substitute
        // response.
        return rx.Observable.error(ThrowableConverter.convert(throwable));

    }

}
