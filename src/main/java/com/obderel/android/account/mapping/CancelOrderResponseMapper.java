/*
 * Gates a decoded cancel-order reply by its result field. Only "0" lets the same response through
 * as a single item; every other value fails the stream.
 */
package com.obderel.android.account.mapping;

import com.obderel.android.business.train.CancelOrderResponse;
import com.obderel.android.rx.RequestErrorThrowable;

import rx.functions.Func1;
import rx.Observable;

class CancelOrderResponseMapper implements Func1<CancelOrderResponse, Observable<CancelOrderResponse>> {

    final TrainService service;

    CancelOrderResponseMapper(TrainService service) {
        this.service = service;
    }

    @Override
    public Observable<CancelOrderResponse> call(CancelOrderResponse response) {
        if ("0".equals(response.result)) {
            return Observable.just(response);
        }
        // Example: result "2" with errorCode "31" fails with RequestErrorThrowable(31, errorMsg),
        // and a null errorCode gives -1. A response itself must be non-null, since result is read
        // first.
        return Observable.error(new RequestErrorThrowable(response.errorCode == null ? -1 : Integer.parseInt(response.errorCode), response.errorMsg));
    }
}
