/*
 * Checks the reply of the train-orders call. Result "0" re-emits the same object; any other
 * result, null included because "0".equals is used, turns into an error stream.
 */
package com.obderel.android.account.mapping;

import com.obderel.android.business.train.GetTrainOrdersResponse;
import com.obderel.android.rx.RequestErrorThrowable;

import rx.functions.Func1;
import rx.Observable;

class GetTrainOrdersResponseMapper implements Func1<GetTrainOrdersResponse, Observable<GetTrainOrdersResponse>> {

    final TrainService service;

    GetTrainOrdersResponseMapper(TrainService service) {
        this.service = service;
    }

    @Override
    public Observable<GetTrainOrdersResponse> call(GetTrainOrdersResponse response) {
        if ("0".equals(response.result)) {
            return Observable.just(response);
        }
        // The code comes from errorCode, parsed as a decimal integer, or is -1 when errorCode is
        // null. The message is errorMsg as received.
        return Observable.error(new RequestErrorThrowable(response.errorCode == null ? -1 : Integer.parseInt(response.errorCode), response.errorMsg));
    }
}
