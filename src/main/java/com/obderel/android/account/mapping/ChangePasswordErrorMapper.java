/*
 * Sends a failure in a ChangePasswordResponse stream through ThrowableConverter.convert and
 * re-emits the result as the stream's error. Subscribers get the converted throwable in place of
 * the raw one.
 */
package com.obderel.android.account.mapping;

import com.obderel.android.business.account.ChangePasswordResponse;
import com.obderel.android.rx.ThrowableConverter;
import rx.Observable;
import rx.functions.Func1;

class ChangePasswordErrorMapper implements Func1<Throwable, Observable<? extends ChangePasswordResponse>> {
    final AccountService owner;

    ChangePasswordErrorMapper(AccountService owner) {
        this.owner = owner;
    }

    @Override
    public Observable<? extends ChangePasswordResponse> call(Throwable throwable) {
        return Observable.error(ThrowableConverter.convert(throwable));
    }
}
