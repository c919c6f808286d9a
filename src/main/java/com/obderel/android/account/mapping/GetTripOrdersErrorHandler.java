package com.obderel.android.account.mapping;

import com.obderel.android.business.train.GetTripOrdersResponse;
import com.obderel.android.rx.ThrowableConverter;

import rx.b.z;
import rx.bf;

class GetTripOrdersErrorHandler implements z<Throwable, bf<? extends GetTripOrdersResponse>> {

    final TrainService service;

    GetTripOrdersErrorHandler(TrainService service) {
        this.service = service;
    }

    @Override
    public bf<? extends GetTripOrdersResponse> a(Throwable t) {
        // Every failure of the call goes through ThrowableConverter, so all train requests share
        // one error conversion.
        return bf.a(ThrowableConverter.convert(t));
    }
}
