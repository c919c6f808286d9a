/*
 * Ignores what the upstream failure was and emits a new RequestErrorThrowable with code 2451 and a
 * fixed message, so subscribers cannot tell one cause from another.
 */
package com.obderel.android.account.mapping;

import com.obderel.android.business.account.GetPaymentMethodResponse;
import com.obderel.android.rx.RequestErrorThrowable;
import rx.Observable;
import rx.functions.Func1;

class GetPaymentMethodErrorMapper implements Func1<Throwable, Observable<? extends GetPaymentMethodResponse>> {
    final AccountService owner;

    GetPaymentMethodErrorMapper(AccountService owner) {
        this.owner = owner;
    }

    @Override
    public Observable<? extends GetPaymentMethodResponse> call(Throwable throwable) {
        return Observable.error(new RequestErrorThrowable(2451, "获取数据失败"));
    }
}
