/*
 * Checks a GetApprovalIDByOrderIDResponse in three steps (null, result, errorCode). It passes a
 * successful response on and turns every other case into a RequestErrorThrowable error.
 */
package com.obderel.android.account.mapping;

import com.obderel.android.business.account.GetApprovalIDByOrderIDResponse;
import com.obderel.android.rx.RequestErrorThrowable;
import rx.Observable;
import rx.functions.Func1;

class GetApprovalIDByOrderIDResponseMapper implements Func1<GetApprovalIDByOrderIDResponse, Observable<GetApprovalIDByOrderIDResponse>> {
    final AccountService owner;

    GetApprovalIDByOrderIDResponseMapper(AccountService owner) {
        this.owner = owner;
    }

    @Override
    public Observable<GetApprovalIDByOrderIDResponse> call(GetApprovalIDByOrderIDResponse response) {
        if (response == null) {
            return Observable.error(new RequestErrorThrowable(2451, "获取数据失败"));
        }
        // Success means result is exactly "0"; a null result fails this test without throwing.
        if ("0".equals(response.result)) {
            return Observable.just(response);
        }
        if (response.errorCode == null) {
            return Observable.error(new RequestErrorThrowable(-1, response.errorMsg));
        }
        // A numeric errorCode is carried as is, e.g. "21" gives 21; text that is not a valid int
        // throws NumberFormatException out of call.
        return Observable.error(new RequestErrorThrowable(Integer.parseInt(response.errorCode), response.errorMsg));
    }
}
