package com.obderel.android.account.mapping;

import com.obderel.android.business.train.RemainingTicketsResponse;
import com.obderel.android.rx.ThrowableConverter;

import rx.b.z;
import rx.bf;

class RemainingTicketsErrorHandler implements z<Throwable, bf<? extends RemainingTicketsResponse>> {

    final TrainService service;

    RemainingTicketsErrorHandler(TrainService service) {
        this.service = service;
    }

    @Override
    public bf<? extends RemainingTicketsResponse> a(Throwable t) {
        // Every failure of the call goes through ThrowableConverter, so all train requests share
        // one error conversion.
        return bf.a(ThrowableConverter.convert(t));
    }
}
