/*
 * Lets a decoded trip-orders reply through only when result is "0", otherwise replacing it with an
 * error carrying the reply's numeric error code and message.
 */
package com.obderel.android.account.mapping;

import com.obderel.android.business.train.GetTripOrdersResponse;
import com.obderel.android.rx.RequestErrorThrowable;

import rx.functions.Func1;
import rx.Observable;

class GetTripOrdersResponseMapper implements Func1<GetTripOrdersResponse, Observable<GetTripOrdersResponse>> {

    final TrainService service;

    GetTripOrdersResponseMapper(TrainService service) {
        this.service = service;
    }

    @Override
    public Observable<GetTripOrdersResponse> call(GetTripOrdersResponse response) {
        if ("0".equals(response.result)) {
            return Observable.just(response);
        }
        // For example, errorCode "40" with errorMsg m gives RequestErrorThrowable(40, m), and a
        // null errorCode gives -1. A non-numeric code throws during parsing.
        return Observable.error(new RequestErrorThrowable(response.errorCode == null ? -1 : Integer.parseInt(response.errorCode), response.errorMsg));
    }
}
