/*
 * Validates a decoded forgot-password reply. Only a "0" result passes the response on; a null
 * reply, a null error code and a parsed error code each end the stream with a
 * RequestErrorThrowable.
 */
package com.obderel.android.account.mapping;

import com.obderel.android.business.account.ForgetPasswordResponse;
import com.obderel.android.rx.RequestErrorThrowable;

import rx.functions.Func1;
import rx.Observable;

class ForgetPasswordResponseMapper implements Func1<ForgetPasswordResponse, Observable<ForgetPasswordResponse>> {

    final AccountService accountService;

    ForgetPasswordResponseMapper(AccountService accountService) {
        this.accountService = accountService;
    }

    @Override
    public Observable<ForgetPasswordResponse> call(ForgetPasswordResponse forgetPasswordResponse) {

        // Unlike the train mappers, this one checks for a null reply and reports it with the fixed
        // code 2451 and a fixed message.
        if (forgetPasswordResponse == null) {
            return Observable.error(new RequestErrorThrowable(2451, "获取数据失败"));

        }

        if ("0".equals(forgetPasswordResponse.result)) {
            return Observable.just(forgetPasswordResponse);
        }
        // A missing error code is reported as -1, while errorMsg is still carried through.
        if (forgetPasswordResponse.errorCode == null) {
            return Observable.error(new RequestErrorThrowable(-1, forgetPasswordResponse.errorMsg));
        }
        // For example, errorCode "7" yields code 7; a non-numeric code throws
        // NumberFormatException instead.
        return Observable.error(new RequestErrorThrowable(Integer.parseInt(forgetPasswordResponse.errorCode), forgetPasswordResponse.errorMsg));
    }
}
