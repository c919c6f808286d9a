/*
 * Passes a MobileDirectPayResponse on only when result is exactly "0". A null response errors with
 * code 2451, and any other failure errors with code -1 and the response's errorMsg.
 */
package com.obderel.android.account.mapping;

import com.obderel.android.business.account.MobileDirectPayResponse;
import com.obderel.android.rx.RequestErrorThrowable;
import rx.Observable;
import rx.functions.Func1;

class MobileDirectPayResponseMapper implements Func1<MobileDirectPayResponse, Observable<MobileDirectPayResponse>> {
    final AccountService owner;

    MobileDirectPayResponseMapper(AccountService owner) {
        this.owner = owner;
    }

    @Override
    public Observable<MobileDirectPayResponse> call(MobileDirectPayResponse mobileDirectPayResponse) {
        if (mobileDirectPayResponse == null) {
            return Observable.error(new RequestErrorThrowable(2451, "获取数据失败"));
        }
        if ("0".equals(mobileDirectPayResponse.result)) {
            return Observable.just(mobileDirectPayResponse);
        }
        if (mobileDirectPayResponse.errorCode == null) {
            return Observable.error(new RequestErrorThrowable(-1, mobileDirectPayResponse.errorMsg));
        }
        // The errorCode content is not parsed here; a present code gives -1 just like a missing
        // one, so only errorMsg tells such failures apart.
        return Observable.error(new RequestErrorThrowable(-1, mobileDirectPayResponse.errorMsg));
    }
}
