/*
 * Handles failures in a GetApprovalIDByOrderIDResponse stream by re-emitting
 * ThrowableConverter.convert's result as the error. Its Func1 signature fits
 * Observable.onErrorResumeNext, so subscribers receive the converted throwable and nothing else.
 */
package com.obderel.android.account.mapping;

import com.obderel.android.business.account.GetApprovalIDByOrderIDResponse;
import com.obderel.android.rx.ThrowableConverter;
import rx.Observable;
import rx.functions.Func1;

class GetApprovalIDByOrderIDErrorMapper implements Func1<Throwable, Observable<? extends GetApprovalIDByOrderIDResponse>> {
    final AccountService owner;

    GetApprovalIDByOrderIDErrorMapper(AccountService owner) {
        this.owner = owner;
    }

    @Override
    public Observable<? extends GetApprovalIDByOrderIDResponse> call(Throwable throwable) {
        return Observable.error(ThrowableConverter.convert(throwable));
    }
}
