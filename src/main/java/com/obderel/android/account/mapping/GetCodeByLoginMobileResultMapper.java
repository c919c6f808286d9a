/*
 * Checks a login-mobile code response and turns it into an Rx stream. Result "0" is success and is
 * emitted unchanged; every other result fails the stream with a RequestErrorThrowable.
 */
package com.obderel.android.account.mapping;

import com.obderel.android.business.account.GetCodeByLoginMobileResponse;
import com.obderel.android.rx.RequestErrorThrowable;

class GetCodeByLoginMobileResultMapper implements rx.functions.Func1<GetCodeByLoginMobileResponse, rx.Observable<GetCodeByLoginMobileResponse>> {

    final AccountService client;

    GetCodeByLoginMobileResultMapper(AccountService client) {
        this.client = client;
    }

    @Override
    public rx.Observable<GetCodeByLoginMobileResponse> call(final GetCodeByLoginMobileResponse result) {
        // The literal-first comparison tolerates a null result field, which is then treated as a
        // failure.
        if ("0".equals(result.result)) {
            return rx.Observable.just(result);
        } else if (result.errorCode == null) {
            // A missing errorCode yields code -1 with whatever errorMsg the response holds.
            return rx.Observable.error(new RequestErrorThrowable(-1, result.errorMsg));
        } else {
            // The errorCode string is parsed to an int, for example "1003" gives 1003, and a
            // non-numeric value throws instead.
            return rx.Observable.error(new RequestErrorThrowable(Integer.parseInt(result.errorCode), result.errorMsg));
        }

    }

}
