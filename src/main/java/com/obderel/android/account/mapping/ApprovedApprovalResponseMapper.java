/*
 * Checks an ApprovedApprovalResponse in a fixed order (null, then result, then errorCode). It
 * either re-emits the response or ends the stream with a RequestErrorThrowable.
 */
package com.obderel.android.account.mapping;

import com.obderel.android.business.account.ApprovedApprovalResponse;
import com.obderel.android.rx.RequestErrorThrowable;
import rx.Observable;
import rx.functions.Func1;

class ApprovedApprovalResponseMapper implements Func1<ApprovedApprovalResponse, Observable<ApprovedApprovalResponse>> {
    final AccountService owner;

    ApprovedApprovalResponseMapper(AccountService owner) {
        this.owner = owner;
    }

    @Override
    public Observable<ApprovedApprovalResponse> call(ApprovedApprovalResponse response) {
        // A null response becomes code 2451 with a fixed message, instead of a
        // NullPointerException from the field reads below.
        if (response == null) {
            return Observable.error(new RequestErrorThrowable(2451, "获取数据失败"));
        }
        if ("0".equals(response.result)) {
            return Observable.just(response);
        }
        if (response.errorCode == null) {
            return Observable.error(new RequestErrorThrowable(-1, response.errorMsg));
        }
        // An errorCode of "13" gives code 13; non-numeric text makes parseInt throw
        // NumberFormatException out of call.
        return Observable.error(new RequestErrorThrowable(Integer.parseInt(response.errorCode), response.errorMsg));
    }
}
