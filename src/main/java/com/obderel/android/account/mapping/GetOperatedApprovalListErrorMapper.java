package com.obderel.android.account.mapping;

import com.obderel.android.business.account.GetOperatedApprovalListResponse;
import com.obderel.android.rx.ThrowableConverter;
import rx.bf;
import rx.functions.Func1;

class GetOperatedApprovalListErrorMapper implements Func1<Throwable, bf<? extends GetOperatedApprovalListResponse>> {
    final AccountService owner;

    GetOperatedApprovalListErrorMapper(AccountService owner) {
        this.owner = owner;
    }

    @Override
    public bf<? extends GetOperatedApprovalListResponse> call(Throwable throwable) {
        // Each throwable is converted by ThrowableConverter.convert, which keeps errors distinct
        // rather than collapsing them to 2451.
        return bf.a(ThrowableConverter.convert(throwable));
    }
}
