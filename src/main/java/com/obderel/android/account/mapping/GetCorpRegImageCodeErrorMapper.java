/*
 * Discards the incoming throwable and always errors with a new RequestErrorThrowable of code 2451
 * and a fixed message. Every kind of upstream failure therefore looks the same downstream.
 */
package com.obderel.android.account.mapping;

import com.obderel.android.business.account.GetCorpRegImageCodeResponse;
import com.obderel.android.rx.RequestErrorThrowable;
import rx.Observable;
import rx.functions.Func1;

class GetCorpRegImageCodeErrorMapper implements Func1<Throwable, Observable<? extends GetCorpRegImageCodeResponse>> {
    final AccountService owner;

    GetCorpRegImageCodeErrorMapper(AccountService owner) {
        this.owner = owner;
    }

    @Override
    public Observable<? extends GetCorpRegImageCodeResponse> call(Throwable throwable) {
        return Observable.error(new RequestErrorThrowable(2451, "获取数据失败"));
    }
}
