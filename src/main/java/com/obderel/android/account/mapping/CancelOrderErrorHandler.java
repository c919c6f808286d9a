package com.obderel.android.account.mapping;

import com.obderel.android.business.train.CancelOrderResponse;
import com.obderel.android.rx.ThrowableConverter;

import rx.b.z;
import rx.bf;

class CancelOrderErrorHandler implements z<Throwable, bf<? extends CancelOrderResponse>> {

    final TrainService service;

    CancelOrderErrorHandler(TrainService service) {
        this.service = service;
    }

    @Override
    public bf<? extends CancelOrderResponse> a(Throwable t) {
        // Every failure of the call goes through ThrowableConverter, so all train requests share
        // one error conversion.
        return bf.a(ThrowableConverter.convert(t));
    }
}
