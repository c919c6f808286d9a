/*
 * Replaces every failure in a GetSmsCodeResponse stream with a new RequestErrorThrowable of code
 * 2451 and a fixed message. The original throwable is dropped.
 */
package com.obderel.android.account.mapping;

import com.obderel.android.business.account.GetSmsCodeResponse;
import com.obderel.android.rx.RequestErrorThrowable;
import rx.Observable;
import rx.functions.Func1;

class GetSmsCodeErrorMapper implements Func1<Throwable, Observable<? extends GetSmsCodeResponse>> {
    final AccountService owner;

    GetSmsCodeErrorMapper(AccountService owner) {
        this.owner = owner;
    }

    @Override
    public Observable<? extends GetSmsCodeResponse> call(Throwable throwable) {
        return Observable.error(new RequestErrorThrowable(2451, "获取数据失败"));
    }
}
