package com.obderel.android.account.mapping;

import com.obderel.android.business.account.GenForgetPayCodeResponse;
import com.obderel.android.rx.ThrowableConverter;

/**
 * Converts every throwable with ThrowableConverter.convert; no failure is turned back into a
 * GenForgetPayCodeResponse here.
 */
class GenForgetPayCodeErrorHandler implements rx.b.z<Throwable, rx.bf<? extends GenForgetPayCodeResponse>> {

    final AccountService client;

    GenForgetPayCodeErrorHandler(AccountService client) {
        this.client = client;
    }

    @Override
    public rx.bf<? extends GenForgetPayCodeResponse> a(Throwable throwable) {

        return rx.bf.a(ThrowableConverter.convert(throwable));

    }

}
