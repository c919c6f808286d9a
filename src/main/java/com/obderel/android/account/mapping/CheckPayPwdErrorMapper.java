/*
 * Replaces every upstream failure, whatever its type, with a new RequestErrorThrowable of code
 * 2451 and a fixed message. The original cause is not passed on to subscribers.
 */
package com.obderel.android.account.mapping;

import com.obderel.android.business.account.CheckPayPwdResponse;
import com.obderel.android.rx.RequestErrorThrowable;
import rx.Observable;
import rx.functions.Func1;

class CheckPayPwdErrorMapper implements Func1<Throwable, Observable<? extends CheckPayPwdResponse>> {
    final AccountService owner;

    CheckPayPwdErrorMapper(AccountService owner) {
        this.owner = owner;
    }

    @Override
    public Observable<? extends CheckPayPwdResponse> call(Throwable throwable) {
        return Observable.error(new RequestErrorThrowable(2451, "获取数据失败"));
    }
}
