/*
 * Decides whether a GetSourceModeResponse is a success or an error. It tests null, then result
 * against "0", then errorCode, and returns either the response in a one-item Observable or a
 * RequestErrorThrowable error.
 */
package com.obderel.android.account.mapping;

import com.obderel.android.business.account.GetSourceModeResponse;
import com.obderel.android.rx.RequestErrorThrowable;
import rx.Observable;
import rx.functions.Func1;

class GetSourceModeResponseMapper implements Func1<GetSourceModeResponse, Observable<GetSourceModeResponse>> {
    final AccountService owner;

    GetSourceModeResponseMapper(AccountService owner) {
        this.owner = owner;
    }

    @Override
    public Observable<GetSourceModeResponse> call(GetSourceModeResponse getSourceModeResponse) {
        // A null response produces code 2451 with a fixed message before any field access.
        if (getSourceModeResponse == null) {
            return Observable.error(new RequestErrorThrowable(2451, "获取数据失败"));
        }
        if ("0".equals(getSourceModeResponse.result)) {
            return Observable.just(getSourceModeResponse);
        }
        // A missing errorCode maps to -1 so that parseInt below never receives null.
        if (getSourceModeResponse.errorCode == null) {
            return Observable.error(new RequestErrorThrowable(-1, getSourceModeResponse.errorMsg));
        }
        // Example: errorCode "2" yields code 2; a non-numeric code throws NumberFormatException
        // from call.
        return Observable.error(new RequestErrorThrowable(Integer.parseInt(getSourceModeResponse.errorCode), getSourceModeResponse.errorMsg));
    }
}
