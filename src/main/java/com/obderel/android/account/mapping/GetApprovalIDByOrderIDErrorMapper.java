package com.obderel.android.account.mapping;

import com.obderel.android.business.account.GetApprovalIDByOrderIDResponse;
import com.obderel.android.rx.ThrowableConverter;
import rx.bf;
import rx.functions.Func1;

class GetApprovalIDByOrderIDErrorMapper implements Func1<Throwable, bf<? extends GetApprovalIDByOrderIDResponse>> {
    final AccountService owner;

    GetApprovalIDByOrderIDErrorMapper(AccountService owner) {
        this.owner = owner;
    }

    @Override
    public bf<? extends GetApprovalIDByOrderIDResponse> call(Throwable throwable) {
        // Each throwable passes through ThrowableConverter.convert, so its kind is kept instead of
        // becoming 2451.
        return bf.a(ThrowableConverter.convert(throwable));
    }
}
