package com.obderel.android.account.mapping;

import com.obderel.android.business.account.CheckPayPwdResponse;
import com.obderel.android.rx.RequestErrorThrowable;
import rx.bf;
import rx.functions.Func1;

class CheckPayPwdErrorMapper implements Func1<Throwable, bf<? extends CheckPayPwdResponse>> {
    final AccountService owner;

    CheckPayPwdErrorMapper(AccountService owner) {
        this.owner = owner;
    }

    @Override
    public bf<? extends CheckPayPwdResponse> call(Throwable throwable) {
        // The throwable is discarded; all failures map to code 2451 with the fixed message.
        return bf.a(new RequestErrorThrowable(2451, "获取数据失败"));
    }
}
