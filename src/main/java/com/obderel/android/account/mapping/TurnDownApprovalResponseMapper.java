/*
 * Screens a TurnDownApprovalResponse. A result of "0" re-emits it unchanged, and other outcomes
 * become a RequestErrorThrowable error, with null, result and errorCode checked in that order.
 */
package com.obderel.android.account.mapping;

import com.obderel.android.business.account.TurnDownApprovalResponse;
import com.obderel.android.rx.RequestErrorThrowable;
import rx.Observable;
import rx.functions.Func1;

class TurnDownApprovalResponseMapper implements Func1<TurnDownApprovalResponse, Observable<TurnDownApprovalResponse>> {
    final AccountService owner;

    TurnDownApprovalResponseMapper(AccountService owner) {
        this.owner = owner;
    }

    @Override
    public Observable<TurnDownApprovalResponse> call(TurnDownApprovalResponse response) {
        // A null response becomes code 2451 with a fixed message instead of failing on the field
        // reads below.
        if (response == null) {
            return Observable.error(new RequestErrorThrowable(2451, "获取数据失败"));
        }
        if ("0".equals(response.result)) {
            return Observable.just(response);
        }
        if (response.errorCode == null) {
            return Observable.error(new RequestErrorThrowable(-1, response.errorMsg));
        }
        // For errorCode "11" the code is 11; a non-numeric string makes parseInt throw
        // NumberFormatException.
        return Observable.error(new RequestErrorThrowable(Integer.parseInt(response.errorCode), response.errorMsg));
    }
}
