package com.obderel.android.account.mapping;

import com.obderel.android.business.account.GetSourceModeResponse;
import com.obderel.android.rx.ThrowableConverter;
import rx.bf;
import rx.functions.Func1;

class GetSourceModeErrorMapper implements Func1<Throwable, bf<? extends GetSourceModeResponse>> {
    final AccountService owner;

    GetSourceModeErrorMapper(AccountService owner) {
        this.owner = owner;
    }

    @Override
    public bf<? extends GetSourceModeResponse> call(Throwable throwable) {
        // Failures keep their original throwable, mapped through ThrowableConverter.convert
        // instead of a fixed code.
        return bf.a(ThrowableConverter.convert(throwable));
    }
}
