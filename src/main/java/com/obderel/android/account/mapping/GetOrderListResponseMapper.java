package com.obderel.android.account.mapping;

import com.obderel.android.business.train.GetOrderListResponse;
import com.obderel.android.rx.RequestErrorThrowable;

import rx.b.z;
import rx.bf;

class GetOrderListResponseMapper implements z<GetOrderListResponse, bf<GetOrderListResponse>> {

    final TrainService service;

    GetOrderListResponseMapper(TrainService service) {
        this.service = service;
    }

    @Override
    public bf<GetOrderListResponse> a(GetOrderListResponse response) {
        // Only result "0" passes the response on. Null or any other result is a failure.
        if ("0".equals(response.result)) {
            return bf.a(response);
        }
        // A null errorCode becomes -1. A non-numeric one makes Integer.parseInt throw
        // NumberFormatException.
        return bf.a(new RequestErrorThrowable(response.errorCode == null ? -1 : Integer.parseInt(response.errorCode), response.errorMsg));
    }
}
