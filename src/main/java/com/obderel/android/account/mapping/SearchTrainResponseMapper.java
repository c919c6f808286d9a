/*
 * Gates the train search reply fetched from the GetTrainList path. A "0" result emits the reply
 * unchanged, and any other result becomes a RequestErrorThrowable error.
 */
package com.obderel.android.account.mapping;

import com.obderel.android.business.train.SearchTrainResponse;
import com.obderel.android.rx.RequestErrorThrowable;

import rx.functions.Func1;
import rx.Observable;

class SearchTrainResponseMapper implements Func1<SearchTrainResponse, Observable<SearchTrainResponse>> {

    final TrainService service;

    SearchTrainResponseMapper(TrainService service) {
        this.service = service;
    }

    @Override
    public Observable<SearchTrainResponse> call(SearchTrainResponse response) {
        if ("0".equals(response.result)) {
            return Observable.just(response);
        }
        // For example, result "1" with errorCode "20" fails with code 20, and a null errorCode
        // fails with -1.
        return Observable.error(new RequestErrorThrowable(response.errorCode == null ? -1 : Integer.parseInt(response.errorCode), response.errorMsg));
    }
}
