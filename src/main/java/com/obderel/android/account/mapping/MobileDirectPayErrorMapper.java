/*
 * Drops the incoming throwable and always emits a new RequestErrorThrowable of code 2451 with a
 * fixed message, so every MobileDirectPayResponse failure reaches subscribers in the same form.
 */
package com.obderel.android.account.mapping;

import com.obderel.android.business.account.MobileDirectPayResponse;
import com.obderel.android.rx.RequestErrorThrowable;
import rx.Observable;
import rx.functions.Func1;

class MobileDirectPayErrorMapper implements Func1<Throwable, Observable<? extends MobileDirectPayResponse>> {
    final AccountService owner;

    MobileDirectPayErrorMapper(AccountService owner) {
        this.owner = owner;
    }

    @Override
    public Observable<? extends MobileDirectPayResponse> call(Throwable throwable) {
        return Observable.error(new RequestErrorThrowable(2451, "获取数据失败"));
    }
}
