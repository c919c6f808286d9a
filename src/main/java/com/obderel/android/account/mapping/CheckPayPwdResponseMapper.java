/*
 * Validates a CheckPayPwdResponse. Success passes it through unchanged; a null response, a non-"0"
 * result or an error code each end the stream with a RequestErrorThrowable.
 */
package com.obderel.android.account.mapping;

import com.obderel.android.business.account.CheckPayPwdResponse;
import com.obderel.android.rx.RequestErrorThrowable;
import rx.Observable;
import rx.functions.Func1;

class CheckPayPwdResponseMapper implements Func1<CheckPayPwdResponse, Observable<CheckPayPwdResponse>> {
    final AccountService owner;

    CheckPayPwdResponseMapper(AccountService owner) {
        this.owner = owner;
    }

    @Override
    public Observable<CheckPayPwdResponse> call(CheckPayPwdResponse response) {
        if (response == null) {
            return Observable.error(new RequestErrorThrowable(2451, "获取数据失败"));
        }
        // Only the exact string "0" counts as success; "00", " 0" or a null result all reach the
        // error branches.
        if ("0".equals(response.result)) {
            return Observable.just(response);
        }
        // Without an errorCode, the error takes code -1 and keeps errorMsg, which may itself be
        // null.
        if (response.errorCode == null) {
            return Observable.error(new RequestErrorThrowable(-1, response.errorMsg));
        }
        // "7" gives code 7; a non-numeric errorCode makes parseInt throw NumberFormatException.
        return Observable.error(new RequestErrorThrowable(Integer.parseInt(response.errorCode), response.errorMsg));
    }
}
