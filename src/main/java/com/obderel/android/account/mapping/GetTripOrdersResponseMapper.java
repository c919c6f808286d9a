package com.obderel.android.account.mapping;

import com.obderel.android.business.train.GetTripOrdersResponse;
import com.obderel.android.rx.RequestErrorThrowable;

import rx.b.z;
import rx.bf;

class GetTripOrdersResponseMapper implements z<GetTripOrdersResponse, bf<GetTripOrdersResponse>> {

    final TrainService service;

    GetTripOrdersResponseMapper(TrainService service) {
        this.service = service;
    }

    @Override
    public bf<GetTripOrdersResponse> a(GetTripOrdersResponse response) {
        // "0".equals is used so a null result is treated as a failure instead of throwing.
        if ("0".equals(response.result)) {
            return bf.a(response);
        }
        // A null errorCode becomes -1. A non-numeric one makes Integer.parseInt throw
        // NumberFormatException.
        return bf.a(new RequestErrorThrowable(response.errorCode == null ? -1 : Integer.parseInt(response.errorCode), response.errorMsg));
    }
}
