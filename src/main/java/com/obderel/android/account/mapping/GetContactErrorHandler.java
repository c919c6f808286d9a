package com.obderel.android.account.mapping;

import com.obderel.android.business.account.GetContactResponse;
import com.obderel.android.rx.ThrowableConverter;

/**
 * Every failure is passed through ThrowableConverter.convert; no fallback GetContactResponse is
 * produced.
 */
class GetContactErrorHandler implements rx.b.z<Throwable, rx.bf<? extends GetContactResponse>> {

    final AccountService client;

    GetContactErrorHandler(AccountService client) {
        this.client = client;
    }

    @Override
    public rx.bf<? extends GetContactResponse> a(Throwable throwable) {

        return rx.bf.a(ThrowableConverter.convert(throwable));

    }

}
