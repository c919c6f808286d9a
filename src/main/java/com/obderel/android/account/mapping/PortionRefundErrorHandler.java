package com.obderel.android.account.mapping;

import com.obderel.android.business.train.PortionRefundResponse;
import com.obderel.android.rx.ThrowableConverter;

import rx.b.z;
import rx.bf;

class PortionRefundErrorHandler implements z<Throwable, bf<? extends PortionRefundResponse>> {

    final TrainService service;

    PortionRefundErrorHandler(TrainService service) {
        this.service = service;
    }

    @Override
    public bf<? extends PortionRefundResponse> a(Throwable t) {
        // Every failure of the call goes through ThrowableConverter, so all train requests share
        // one error conversion.
        return bf.a(ThrowableConverter.convert(t));
    }
}
