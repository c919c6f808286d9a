/*
 * Separates a successful GetOperatedApprovalListResponse from failures. Result "0" passes it
 * through, while a null response, a missing errorCode or a numeric errorCode each produce a
 * RequestErrorThrowable error.
 */
package com.obderel.android.account.mapping;

import com.obderel.android.business.account.GetOperatedApprovalListResponse;
import com.obderel.android.rx.RequestErrorThrowable;
import rx.Observable;
import rx.functions.Func1;

class GetOperatedApprovalListResponseMapper implements Func1<GetOperatedApprovalListResponse, Observable<GetOperatedApprovalListResponse>> {
    final AccountService owner;

    GetOperatedApprovalListResponseMapper(AccountService owner) {
        this.owner = owner;
    }

    @Override
    public Observable<GetOperatedApprovalListResponse> call(GetOperatedApprovalListResponse response) {
        if (response == null) {
            return Observable.error(new RequestErrorThrowable(2451, "获取数据失败"));
        }
        // Only the exact string "0" counts as success; any other text, or null, falls through.
        if ("0".equals(response.result)) {
            return Observable.just(response);
        }
        if (response.errorCode == null) {
            return Observable.error(new RequestErrorThrowable(-1, response.errorMsg));
        }
        // A numeric errorCode such as "9" becomes code 9; non-numeric text throws
        // NumberFormatException.
        return Observable.error(new RequestErrorThrowable(Integer.parseInt(response.errorCode), response.errorMsg));
    }
}
