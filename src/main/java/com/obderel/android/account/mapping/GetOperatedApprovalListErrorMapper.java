/*
 * Handles failures in a GetOperatedApprovalListResponse stream by converting the throwable with
 * ThrowableConverter.convert. It emits the converted value as the stream's error, in a shape that
 * fits Observable.onErrorResumeNext.
 */
package com.obderel.android.account.mapping;

import com.obderel.android.business.account.GetOperatedApprovalListResponse;
import com.obderel.android.rx.ThrowableConverter;
import rx.Observable;
import rx.functions.Func1;

class GetOperatedApprovalListErrorMapper implements Func1<Throwable, Observable<? extends GetOperatedApprovalListResponse>> {
    final AccountService owner;

    GetOperatedApprovalListErrorMapper(AccountService owner) {
        this.owner = owner;
    }

    @Override
    public Observable<? extends GetOperatedApprovalListResponse> call(Throwable throwable) {
        return Observable.error(ThrowableConverter.convert(throwable));
    }
}
