/*
 * Re-emits any GetApprovalListResponse stream failure as an error Observable of
 * ThrowableConverter.convert's result. The signature fits Observable.onErrorResumeNext, so the
 * converted throwable ends the stream.
 */
package com.obderel.android.account.mapping;

import com.obderel.android.business.account.GetApprovalListResponse;
import com.obderel.android.rx.ThrowableConverter;
import rx.Observable;
import rx.functions.Func1;

class GetApprovalListErrorMapper implements Func1<Throwable, Observable<? extends GetApprovalListResponse>> {
    final AccountService owner;

    GetApprovalListErrorMapper(AccountService owner) {
        this.owner = owner;
    }

    @Override
    public Observable<? extends GetApprovalListResponse> call(Throwable throwable) {
        return Observable.error(ThrowableConverter.convert(throwable));
    }
}
