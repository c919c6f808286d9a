/*
 * Validates a GetCorpRegImageCodeResponse. A result of "0" re-emits the same object; otherwise the
 * stream ends with a RequestErrorThrowable whose code comes from errorCode, or is -1 when it is
 * absent.
 */
package com.obderel.android.account.mapping;

import com.obderel.android.business.account.GetCorpRegImageCodeResponse;
import com.obderel.android.rx.RequestErrorThrowable;
import rx.Observable;
import rx.functions.Func1;

class GetCorpRegImageCodeResponseMapper implements Func1<GetCorpRegImageCodeResponse, Observable<GetCorpRegImageCodeResponse>> {
    final AccountService owner;

    GetCorpRegImageCodeResponseMapper(AccountService owner) {
        this.owner = owner;
    }

    @Override
    public Observable<GetCorpRegImageCodeResponse> call(GetCorpRegImageCodeResponse getCorpRegImageCodeResponse) {
        // Null is checked before any field access and reported as code 2451 with a fixed message.
        if (getCorpRegImageCodeResponse == null) {
            return Observable.error(new RequestErrorThrowable(2451, "获取数据失败"));
        }
        // equals on the literal means a null result counts as failure rather than throwing.
        if ("0".equals(getCorpRegImageCodeResponse.result)) {
            return Observable.just(getCorpRegImageCodeResponse);
        }
        if (getCorpRegImageCodeResponse.errorCode == null) {
            return Observable.error(new RequestErrorThrowable(-1, getCorpRegImageCodeResponse.errorMsg));
        }
        // Example: errorCode "6" gives code 6, while "six" makes parseInt throw
        // NumberFormatException out of call.
        return Observable.error(new RequestErrorThrowable(Integer.parseInt(getCorpRegImageCodeResponse.errorCode), getCorpRegImageCodeResponse.errorMsg));
    }
}
