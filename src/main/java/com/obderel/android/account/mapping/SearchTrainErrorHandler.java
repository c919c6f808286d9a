package com.obderel.android.account.mapping;

import com.obderel.android.business.train.SearchTrainResponse;
import com.obderel.android.rx.ThrowableConverter;

import rx.b.z;
import rx.bf;

class SearchTrainErrorHandler implements z<Throwable, bf<? extends SearchTrainResponse>> {

    final TrainService service;

    SearchTrainErrorHandler(TrainService service) {
        this.service = service;
    }

    @Override
    public bf<? extends SearchTrainResponse> a(Throwable t) {
        // Every failure of the call goes through ThrowableConverter, so all train requests share
        // one error conversion.
        return bf.a(ThrowableConverter.convert(t));
    }
}
