package com.obderel.android.account.mapping;

import com.obderel.android.business.account.TurnDownApprovalResponse;
import com.obderel.android.rx.ThrowableConverter;
import rx.bf;
import rx.functions.Func1;

class TurnDownApprovalErrorMapper implements Func1<Throwable, bf<? extends TurnDownApprovalResponse>> {
    final AccountService owner;

    TurnDownApprovalErrorMapper(AccountService owner) {
        this.owner = owner;
    }

    @Override
    public bf<? extends TurnDownApprovalResponse> call(Throwable throwable) {
        // The throwable is handed to ThrowableConverter.convert; this mapper adds no fixed code of
        // its own.
        return bf.a(ThrowableConverter.convert(throwable));
    }
}
