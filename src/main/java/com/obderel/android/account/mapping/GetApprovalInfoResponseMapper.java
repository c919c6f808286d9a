/*
 * Screens a GetApprovalInfoResponse and either re-emits it or ends the stream with a
 * RequestErrorThrowable. The checks run null, then result, then errorCode, so the first match
 * decides the outcome.
 */
package com.obderel.android.account.mapping;

import com.obderel.android.business.account.GetApprovalInfoResponse;
import com.obderel.android.rx.RequestErrorThrowable;
import rx.Observable;
import rx.functions.Func1;

class GetApprovalInfoResponseMapper implements Func1<GetApprovalInfoResponse, Observable<GetApprovalInfoResponse>> {
    final AccountService owner;

    GetApprovalInfoResponseMapper(AccountService owner) {
        this.owner = owner;
    }

    @Override
    public Observable<GetApprovalInfoResponse> call(GetApprovalInfoResponse getApprovalInfoResponse) {
        // A null response gets code 2451 with a fixed message, so the field reads below never see
        // null.
        if (getApprovalInfoResponse == null) {
            return Observable.error(new RequestErrorThrowable(2451, "获取数据失败"));
        }
        if ("0".equals(getApprovalInfoResponse.result)) {
            return Observable.just(getApprovalInfoResponse);
        }
        // A missing errorCode falls back to -1 while keeping errorMsg.
        if (getApprovalInfoResponse.errorCode == null) {
            return Observable.error(new RequestErrorThrowable(-1, getApprovalInfoResponse.errorMsg));
        }
        // Example: errorCode "8" gives RequestErrorThrowable(8, errorMsg); a non-numeric code
        // makes parseInt throw.
        return Observable.error(new RequestErrorThrowable(Integer.parseInt(getApprovalInfoResponse.errorCode), getApprovalInfoResponse.errorMsg));
    }
}
