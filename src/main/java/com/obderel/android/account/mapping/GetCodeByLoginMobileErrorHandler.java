package com.obderel.android.account.mapping;

import com.obderel.android.business.account.GetCodeByLoginMobileResponse;
import com.obderel.android.rx.ThrowableConverter;

/**
 * All throwables are converted by ThrowableConverter.convert; this handler never substitutes a
 * response for the failure.
 */
class GetCodeByLoginMobileErrorHandler implements rx.b.z<Throwable, rx.bf<? extends GetCodeByLoginMobileResponse>> {

    final AccountService client;

    GetCodeByLoginMobileErrorHandler(AccountService client) {
        this.client = client;
    }

    @Override
    public rx.bf<? extends GetCodeByLoginMobileResponse> a(Throwable throwable) {

        return rx.bf.a(ThrowableConverter.convert(throwable));

    }

}
