/*
 * Checks a pay-code generation response and turns it into an Rx stream. A result of "0" passes
 * through as success; any other result becomes a RequestErrorThrowable built from the response's
 * code and message.
 */
package com.obderel.android.account.mapping;

import com.obderel.android.business.account.GenForgetPayCodeResponse;
import com.obderel.android.rx.RequestErrorThrowable;

class GenForgetPayCodeResultMapper implements rx.functions.Func1<GenForgetPayCodeResponse, rx.Observable<GenForgetPayCodeResponse>> {

    final AccountService client;

    GenForgetPayCodeResultMapper(AccountService client) {
        this.client = client;
    }

    @Override
    public rx.Observable<GenForgetPayCodeResponse> call(final GenForgetPayCodeResponse result) {
        // Comparing from the literal keeps this null-safe, so a missing result field falls through
        // to the error branches.
        if ("0".equals(result.result)) {
            return rx.Observable.just(result);

        } else if (result.errorCode == null) {

            // With no errorCode, the error carries -1 together with the server message.
            return rx.Observable.error(new RequestErrorThrowable(-1, result.errorMsg));
        } else {

            // A non-numeric errorCode makes parseInt throw NumberFormatException.
            return rx.Observable.error(new RequestErrorThrowable(Integer.parseInt(result.errorCode), result.errorMsg));
        }

    }

}
