package com.obderel.android.account.mapping;

import com.obderel.android.business.train.SearchTrainResponse;
import com.obderel.android.rx.RequestErrorThrowable;

import rx.b.z;
import rx.bf;

class SearchTrainResponseMapper implements z<SearchTrainResponse, bf<SearchTrainResponse>> {

    final TrainService service;

    SearchTrainResponseMapper(TrainService service) {
        this.service = service;
    }

    @Override
    public bf<SearchTrainResponse> a(SearchTrainResponse serviceProviderItonResponse) {
        // A null result fails this equals check and is handled as an error, like any value other
        // than "0".
        if ("0".equals(serviceProviderItonResponse.result)) {
            return bf.a(serviceProviderItonResponse);
        }
        // A null errorCode becomes -1. A non-numeric code throws NumberFormatException from
        // Integer.parseInt.
        return bf.a(new RequestErrorThrowable(serviceProviderItonResponse.errorCode == null ? -1 : Integer.parseInt(serviceProviderItonResponse.errorCode), serviceProviderItonResponse.errorMsg));
    }
}
