/*
 * Emits the CheckTokenResponse unchanged when result equals "0" and otherwise errors with a
 * RequestErrorThrowable. There is no null guard, so a null response throws NullPointerException at
 * the first field read.
 */
package com.obderel.android.account.mapping;

import com.obderel.android.business.account.CheckTokenResponse;
import com.obderel.android.rx.RequestErrorThrowable;
import rx.Observable;
import rx.functions.Func1;

class CheckTokenResponseMapper implements Func1<CheckTokenResponse, Observable<CheckTokenResponse>> {
    final AccountService owner;

    CheckTokenResponseMapper(AccountService owner) {
        this.owner = owner;
    }

    @Override
    public Observable<CheckTokenResponse> call(CheckTokenResponse checkTokenResponse) {
        if ("0".equals(checkTokenResponse.result)) {
            return Observable.just(checkTokenResponse);
        }
        if (checkTokenResponse.errorCode == null) {
            return Observable.error(new RequestErrorThrowable(-1, checkTokenResponse.errorMsg));
        }
        // For errorCode "5" the code is 5; non-numeric text throws NumberFormatException from
        // call.
        return Observable.error(new RequestErrorThrowable(Integer.parseInt(checkTokenResponse.errorCode), checkTokenResponse.errorMsg));
    }
}
