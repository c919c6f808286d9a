/*
 * Passes a GetSmsCodeResponse through when result is "0"; otherwise the stream ends with a
 * RequestErrorThrowable. Null responses get code 2451, and all other failures get -1 with
 * errorMsg.
 */
package com.obderel.android.account.mapping;

import com.obderel.android.business.account.GetSmsCodeResponse;
import com.obderel.android.rx.RequestErrorThrowable;
import rx.Observable;
import rx.functions.Func1;

class GetSmsCodeResponseMapper implements Func1<GetSmsCodeResponse, Observable<GetSmsCodeResponse>> {
    final AccountService owner;

    GetSmsCodeResponseMapper(AccountService owner) {
        this.owner = owner;
    }

    @Override
    public Observable<GetSmsCodeResponse> call(GetSmsCodeResponse response) {
        if (response == null) {
            return Observable.error(new RequestErrorThrowable(2451, "获取数据失败"));
        }
        if ("0".equals(response.result)) {
            return Observable.just(response);
        }
        if (response.errorCode == null) {
            return Observable.error(new RequestErrorThrowable(-1, response.errorMsg));
        }
        // A non-null errorCode is not read here, so it still yields -1. Downstream, this case
        // looks the same as a missing errorCode.
        return Observable.error(new RequestErrorThrowable(-1, response.errorMsg));
    }
}
