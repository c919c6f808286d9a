package com.obderel.android.account.mapping;

import com.obderel.android.business.train.PartRefundResponse;
import com.obderel.android.rx.ThrowableConverter;

import rx.b.z;
import rx.bf;

class PartRefundErrorHandler implements z<Throwable, bf<? extends PartRefundResponse>> {

    final TrainService service;

    PartRefundErrorHandler(TrainService service) {
        this.service = service;
    }

    @Override
    public bf<? extends PartRefundResponse> a(Throwable t) {
        // Every failure of the call goes through ThrowableConverter, so all train requests share
        // one error conversion.
        return bf.a(ThrowableConverter.convert(t));
    }
}
