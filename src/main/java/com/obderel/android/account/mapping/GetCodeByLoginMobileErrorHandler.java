/*
 * Rx error-resume function for the login-mobile code request that converts any upstream failure
 * with ThrowableConverter.
 */
package com.obderel.android.account.mapping;

import com.obderel.android.business.account.GetCodeByLoginMobileResponse;
import com.obderel.android.rx.ThrowableConverter;

class GetCodeByLoginMobileErrorHandler implements rx.functions.Func1<Throwable, rx.Observable<? extends GetCodeByLoginMobileResponse>> {

    final AccountService client;

    GetCodeByLoginMobileErrorHandler(AccountService client) {
        this.client = client;
    }

    @Override
    public rx.Observable<? extends GetCodeByLoginMobileResponse> call(Throwable throwable) {

        // The converted throwable is re-emitted as an error, so the request still fails and no
        // default response is produced.
        return rx.Observable.error(ThrowableConverter.convert(throwable));

    }

}
