/*
 * Turns a GetApprovalListResponse into a one-item Observable when result is "0". A null response
 * or any other result becomes an error Observable of RequestErrorThrowable.
 */
package com.obderel.android.account.mapping;

import com.obderel.android.business.account.GetApprovalListResponse;
import com.obderel.android.rx.RequestErrorThrowable;
import rx.Observable;
import rx.functions.Func1;

class GetApprovalListResponseMapper implements Func1<GetApprovalListResponse, Observable<GetApprovalListResponse>> {
    final AccountService owner;

    GetApprovalListResponseMapper(AccountService owner) {
        this.owner = owner;
    }

    @Override
    public Observable<GetApprovalListResponse> call(GetApprovalListResponse response) {
        if (response == null) {
            return Observable.error(new RequestErrorThrowable(2451, "获取数据失败"));
        }
        if ("0".equals(response.result)) {
            return Observable.just(response);
        }
        // A null errorCode yields -1, which keeps parseInt below from receiving null.
        if (response.errorCode == null) {
            return Observable.error(new RequestErrorThrowable(-1, response.errorMsg));
        }
        // For errorCode "4" the code is 4; a non-numeric string throws NumberFormatException.
        return Observable.error(new RequestErrorThrowable(Integer.parseInt(response.errorCode), response.errorMsg));
    }
}
