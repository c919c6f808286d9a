/*
 * Wraps any failure in a GetApprovalInfoResponse stream via ThrowableConverter.convert and emits
 * the converted throwable as an error Observable, ending the stream with it instead of the raw
 * cause.
 */
package com.obderel.android.account.mapping;

import com.obderel.android.business.account.GetApprovalInfoResponse;
import com.obderel.android.rx.ThrowableConverter;
import rx.Observable;
import rx.functions.Func1;

class GetApprovalInfoErrorMapper implements Func1<Throwable, Observable<? extends GetApprovalInfoResponse>> {
    final AccountService owner;

    GetApprovalInfoErrorMapper(AccountService owner) {
        this.owner = owner;
    }

    @Override
    public Observable<? extends GetApprovalInfoResponse> call(Throwable throwable) {
        return Observable.error(ThrowableConverter.convert(throwable));
    }
}
