/*
 * Decides whether a ForwardingApprovalResponse succeeded: result "0" re-emits it, and anything
 * else becomes an error Observable of RequestErrorThrowable.
 */
package com.obderel.android.account.mapping;

import com.obderel.android.business.account.ForwardingApprovalResponse;
import com.obderel.android.rx.RequestErrorThrowable;
import rx.Observable;
import rx.functions.Func1;

class ForwardingApprovalResponseMapper implements Func1<ForwardingApprovalResponse, Observable<ForwardingApprovalResponse>> {
    final AccountService owner;

    ForwardingApprovalResponseMapper(AccountService owner) {
        this.owner = owner;
    }

    @Override
    public Observable<ForwardingApprovalResponse> call(ForwardingApprovalResponse response) {
        // A null body is caught first, giving code 2451 and a fixed message before any field is
        // read.
        if (response == null) {
            return Observable.error(new RequestErrorThrowable(2451, "获取数据失败"));
        }
        if ("0".equals(response.result)) {
            return Observable.just(response);
        }
        if (response.errorCode == null) {
            return Observable.error(new RequestErrorThrowable(-1, response.errorMsg));
        }
        // The numeric errorCode becomes the error code, e.g. "12" gives 12; a non-numeric value
        // makes parseInt throw.
        return Observable.error(new RequestErrorThrowable(Integer.parseInt(response.errorCode), response.errorMsg));
    }
}
