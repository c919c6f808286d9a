package com.obderel.android.account.mapping;

import com.obderel.android.business.account.GetCorpRegImageCodeResponse;
import com.obderel.android.rx.RequestErrorThrowable;
import rx.bf;
import rx.functions.Func1;

class GetCorpRegImageCodeErrorMapper implements Func1<Throwable, bf<? extends GetCorpRegImageCodeResponse>> {
    final AccountService owner;

    GetCorpRegImageCodeErrorMapper(AccountService owner) {
        this.owner = owner;
    }

    @Override
    public bf<? extends GetCorpRegImageCodeResponse> call(Throwable throwable) {
        // The throwable is ignored: every failure becomes code 2451 and "failed to get data", like
        // a null response.
        return bf.a(new RequestErrorThrowable(2451, "获取数据失败"));
    }
}
