/*
 * Filters a CreatCorpRegInfoResponse into either a one-item Observable of the same object or an
 * error Observable of RequestErrorThrowable. It tests null, success and errorCode in that order.
 */
package com.obderel.android.account.mapping;

import com.obderel.android.business.account.CreatCorpRegInfoResponse;
import com.obderel.android.rx.RequestErrorThrowable;
import rx.Observable;
import rx.functions.Func1;

class CreatCorpRegInfoResponseMapper implements Func1<CreatCorpRegInfoResponse, Observable<CreatCorpRegInfoResponse>> {
    final AccountService owner;

    CreatCorpRegInfoResponseMapper(AccountService owner) {
        this.owner = owner;
    }

    @Override
    public Observable<CreatCorpRegInfoResponse> call(CreatCorpRegInfoResponse creatCorpRegInfoResponse) {
        if (creatCorpRegInfoResponse == null) {
            return Observable.error(new RequestErrorThrowable(2451, "获取数据失败"));
        }
        // Because equals is called on the literal, a null result causes no exception here and is
        // treated as failure.
        if ("0".equals(creatCorpRegInfoResponse.result)) {
            return Observable.just(creatCorpRegInfoResponse);
        }
        if (creatCorpRegInfoResponse.errorCode == null) {
            return Observable.error(new RequestErrorThrowable(-1, creatCorpRegInfoResponse.errorMsg));
        }
        // Example: errorCode "3" yields RequestErrorThrowable(3, errorMsg), and "x3" throws
        // NumberFormatException.
        return Observable.error(new RequestErrorThrowable(Integer.parseInt(creatCorpRegInfoResponse.errorCode), creatCorpRegInfoResponse.errorMsg));
    }
}
