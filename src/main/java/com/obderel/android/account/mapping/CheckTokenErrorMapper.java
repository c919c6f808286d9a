/*
 * Passes any failure in a CheckTokenResponse stream through ThrowableConverter.convert and
 * re-emits the converted throwable as the stream's error, so the raw throwable never reaches
 * subscribers.
 */
package com.obderel.android.account.mapping;

import com.obderel.android.business.account.CheckTokenResponse;
import com.obderel.android.rx.ThrowableConverter;
import rx.Observable;
import rx.functions.Func1;

class CheckTokenErrorMapper implements Func1<Throwable, Observable<? extends CheckTokenResponse>> {
    final AccountService owner;

    CheckTokenErrorMapper(AccountService owner) {
        this.owner = owner;
    }

    @Override
    public Observable<? extends CheckTokenResponse> call(Throwable throwable) {
        return Observable.error(ThrowableConverter.convert(throwable));
    }
}
