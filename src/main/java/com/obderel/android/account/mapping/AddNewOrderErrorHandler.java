package com.obderel.android.account.mapping;

import com.obderel.android.business.train.AddNewOrderResponse;
import com.obderel.android.rx.ThrowableConverter;

import rx.b.z;
import rx.bf;

class AddNewOrderErrorHandler implements z<Throwable, bf<? extends AddNewOrderResponse>> {

    final TrainService service;

    AddNewOrderErrorHandler(TrainService service) {
        this.service = service;
    }

    @Override
    public bf<? extends AddNewOrderResponse> a(Throwable t) {
        // Every failure of the call goes through ThrowableConverter, so all train requests share
        // one error conversion.
        return bf.a(ThrowableConverter.convert(t));
    }
}
