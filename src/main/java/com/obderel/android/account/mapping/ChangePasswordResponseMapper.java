/*
 * Passes a ChangePasswordResponse on when its result is "0". Any other result ends the stream with
 * a RequestErrorThrowable built from errorCode and errorMsg.
 */
package com.obderel.android.account.mapping;

import com.obderel.android.business.account.ChangePasswordResponse;
import com.obderel.android.rx.RequestErrorThrowable;
import rx.Observable;
import rx.functions.Func1;

class ChangePasswordResponseMapper implements Func1<ChangePasswordResponse, Observable<ChangePasswordResponse>> {
    final AccountService owner;

    ChangePasswordResponseMapper(AccountService owner) {
        this.owner = owner;
    }

    @Override
    public Observable<ChangePasswordResponse> call(ChangePasswordResponse changePasswordResponse) {
        // The response is read without a null check, so a null argument throws
        // NullPointerException here. A null result only fails the "0" test and falls through to
        // the error branches.
        if ("0".equals(changePasswordResponse.result)) {
            return Observable.just(changePasswordResponse);
        }
        if (changePasswordResponse.errorCode == null) {
            return Observable.error(new RequestErrorThrowable(-1, changePasswordResponse.errorMsg));
        }
        return Observable.error(new RequestErrorThrowable(Integer.parseInt(changePasswordResponse.errorCode), changePasswordResponse.errorMsg));
    }
}
