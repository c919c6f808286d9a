package com.obderel.android.account.mapping;

import com.obderel.android.business.train.SearchCheciResponse;
import com.obderel.android.rx.ThrowableConverter;

import rx.b.z;
import rx.bf;

class SearchCheciErrorHandler implements z<Throwable, bf<? extends SearchCheciResponse>> {

    final TrainService service;

    SearchCheciErrorHandler(TrainService service) {
        this.service = service;
    }

    @Override
    public bf<? extends SearchCheciResponse> a(Throwable t) {
        // Every failure of the call goes through ThrowableConverter, so all train requests share
        // one error conversion.
        return bf.a(ThrowableConverter.convert(t));
    }
}
