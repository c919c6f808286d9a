package com.obderel.android.account.mapping;

import com.obderel.android.business.train.PartRefundResponse;
import com.obderel.android.rx.RequestErrorThrowable;

import rx.b.z;
import rx.bf;

class PartRefundResponseMapper implements z<PartRefundResponse, bf<PartRefundResponse>> {

    final TrainService service;

    PartRefundResponseMapper(TrainService service) {
        this.service = service;
    }

    @Override
    public bf<PartRefundResponse> a(PartRefundResponse response) {
        // Only result "0" passes the response on. Null or any other result is a failure.
        if ("0".equals(response.result)) {
            return bf.a(response);
        }
        // A null errorCode becomes -1. A non-numeric one makes Integer.parseInt throw
        // NumberFormatException.
        return bf.a(new RequestErrorThrowable(response.errorCode == null ? -1 : Integer.parseInt(response.errorCode), response.errorMsg));
    }
}
