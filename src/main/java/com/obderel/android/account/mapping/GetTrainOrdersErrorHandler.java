package com.obderel.android.account.mapping;

import com.obderel.android.business.train.GetTrainOrdersResponse;
import com.obderel.android.rx.ThrowableConverter;

import rx.b.z;
import rx.bf;

class GetTrainOrdersErrorHandler implements z<Throwable, bf<? extends GetTrainOrdersResponse>> {

    final TrainService service;

    GetTrainOrdersErrorHandler(TrainService service) {
        this.service = service;
    }

    @Override
    public bf<? extends GetTrainOrdersResponse> a(Throwable t) {
        // Every failure of the call goes through ThrowableConverter, so all train requests share
        // one error conversion.
        return bf.a(ThrowableConverter.convert(t));
    }
}
