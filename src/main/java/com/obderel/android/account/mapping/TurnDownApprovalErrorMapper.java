/*
 * Maps a failure in a TurnDownApprovalResponse stream to an error Observable holding
 * ThrowableConverter.convert's result, so the stream terminates with the converted throwable
 * instead of the original one.
 */
package com.obderel.android.account.mapping;

import com.obderel.android.business.account.TurnDownApprovalResponse;
import com.obderel.android.rx.ThrowableConverter;
import rx.Observable;
import rx.functions.Func1;

class TurnDownApprovalErrorMapper implements Func1<Throwable, Observable<? extends TurnDownApprovalResponse>> {
    final AccountService owner;

    TurnDownApprovalErrorMapper(AccountService owner) {
        this.owner = owner;
    }

    @Override
    public Observable<? extends TurnDownApprovalResponse> call(Throwable throwable) {
        return Observable.error(ThrowableConverter.convert(throwable));
    }
}
