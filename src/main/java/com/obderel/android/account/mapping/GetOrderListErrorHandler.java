package com.obderel.android.account.mapping;

import com.obderel.android.business.train.GetOrderListResponse;
import com.obderel.android.rx.ThrowableConverter;

import rx.b.z;
import rx.bf;

class GetOrderListErrorHandler implements z<Throwable, bf<? extends GetOrderListResponse>> {

    final TrainService service;

    GetOrderListErrorHandler(TrainService service) {
        this.service = service;
    }

    @Override
    public bf<? extends GetOrderListResponse> a(Throwable t) {
        // Every failure of the call goes through ThrowableConverter, so all train requests share
        // one error conversion.
        return bf.a(ThrowableConverter.convert(t));
    }
}
