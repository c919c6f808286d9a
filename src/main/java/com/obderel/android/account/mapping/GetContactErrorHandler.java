/*
 * Rx error-resume function for the contact request that converts any upstream failure with
 * ThrowableConverter.
 */
package com.obderel.android.account.mapping;

import com.obderel.android.business.account.GetContactResponse;
import com.obderel.android.rx.ThrowableConverter;

class GetContactErrorHandler implements rx.functions.Func1<Throwable, rx.Observable<? extends GetContactResponse>> {

    final AccountService client;

    GetContactErrorHandler(AccountService client) {
        this.client = client;
    }

    @Override
    public rx.Observable<? extends GetContactResponse> call(Throwable throwable) {

        // The stream stays failed with the converted throwable, and no fallback value is emitted.
        return rx.Observable.error(ThrowableConverter.convert(throwable));

    }

}
