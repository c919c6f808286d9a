/*
 * Turns a failure in an ApprovedApprovalResponse stream into an error Observable carrying whatever
 * ThrowableConverter.convert returns for it. The Func1 signature matches
 * Observable.onErrorResumeNext, so the stream ends with the converted error.
 */
package com.obderel.android.account.mapping;

import com.obderel.android.business.account.ApprovedApprovalResponse;
import com.obderel.android.rx.ThrowableConverter;
import rx.Observable;
import rx.functions.Func1;

class ApprovedApprovalErrorMapper implements Func1<Throwable, Observable<? extends ApprovedApprovalResponse>> {
    final AccountService owner;

    ApprovedApprovalErrorMapper(AccountService owner) {
        this.owner = owner;
    }

    @Override
    public Observable<? extends ApprovedApprovalResponse> call(Throwable throwable) {
        return Observable.error(ThrowableConverter.convert(throwable));
    }
}
