/*
 * Converts a failure in a ForwardingApprovalResponse stream with ThrowableConverter.convert and
 * re-emits the converted value as an error Observable. The stream then terminates with that error
 * rather than the original throwable.
 */
package com.obderel.android.account.mapping;

import com.obderel.android.business.account.ForwardingApprovalResponse;
import com.obderel.android.rx.ThrowableConverter;
import rx.Observable;
import rx.functions.Func1;

class ForwardingApprovalErrorMapper implements Func1<Throwable, Observable<? extends ForwardingApprovalResponse>> {
    final AccountService owner;

    ForwardingApprovalErrorMapper(AccountService owner) {
        this.owner = owner;
    }

    @Override
    public Observable<? extends ForwardingApprovalResponse> call(Throwable throwable) {
        return Observable.error(ThrowableConverter.convert(throwable));
    }
}
