/*
 * Runs any failure in a GetSourceModeResponse stream through ThrowableConverter.convert and
 * re-emits the result as the error. This matches the Observable.onErrorResumeNext signature, so
 * the stream ends with the converted throwable.
 */
package com.obderel.android.account.mapping;

import com.obderel.android.business.account.GetSourceModeResponse;
import com.obderel.android.rx.ThrowableConverter;
import rx.Observable;
import rx.functions.Func1;

class GetSourceModeErrorMapper implements Func1<Throwable, Observable<? extends GetSourceModeResponse>> {
    final AccountService owner;

    GetSourceModeErrorMapper(AccountService owner) {
        this.owner = owner;
    }

    @Override
    public Observable<? extends GetSourceModeResponse> call(Throwable throwable) {
        return Observable.error(ThrowableConverter.convert(throwable));
    }
}
