package com.obderel.android.account.mapping;

import com.obderel.android.business.account.ForwardingApprovalResponse;
import com.obderel.android.rx.ThrowableConverter;
import rx.bf;
import rx.functions.Func1;

class ForwardingApprovalErrorMapper implements Func1<Throwable, bf<? extends ForwardingApprovalResponse>> {
    final AccountService owner;

    ForwardingApprovalErrorMapper(AccountService owner) {
        this.owner = owner;
    }

    @Override
    public bf<? extends ForwardingApprovalResponse> call(Throwable throwable) {
        // The throwable is not replaced: ThrowableConverter.convert chooses the error that reaches
        // the subscriber.
        return bf.a(ThrowableConverter.convert(throwable));
    }
}
