/*
 * Checks a contact response and turns it into an Rx stream. A null response, a missing code and a
 * server code each become their own RequestErrorThrowable; result "0" passes through.
 */
package com.obderel.android.account.mapping;

import com.obderel.android.business.account.GetContactResponse;
import com.obderel.android.rx.RequestErrorThrowable;

class GetContactResultMapper implements rx.functions.Func1<GetContactResponse, rx.Observable<GetContactResponse>> {

    final AccountService client;

    GetContactResultMapper(AccountService client) {
        this.client = client;
    }

    @Override
    public rx.Observable<GetContactResponse> call(final GetContactResponse result) {

        // A null response is checked first, before any field is read, and fails with fixed code
        // 2451 and a fixed message.
        if (result == null) {
            return rx.Observable.error(new RequestErrorThrowable(2451, "获取数据失败"));
        } else if ("0".equals(result.result)) {
            // Only result "0" counts as success; a null result field is treated as a failure.
            return rx.Observable.just(result);

        } else if (result.errorCode == null) {

            // With no errorCode, the error carries -1 and the response's errorMsg.
            return rx.Observable.error(new RequestErrorThrowable(-1, result.errorMsg));
        } else {

            // Non-numeric errorCode text makes parseInt throw.
            return rx.Observable.error(new RequestErrorThrowable(Integer.parseInt(result.errorCode), result.errorMsg));
        }

    }

}
