/*
 * Maps remaining-ticket request failures through ThrowableConverter.convert and emits the
 * converted throwable via Observable.error, matching the Func1 type that onErrorResumeNext
 * accepts.
 */
package com.obderel.android.account.mapping;

import com.obderel.android.business.train.RemainingTicketsResponse;
import com.obderel.android.rx.ThrowableConverter;

import rx.functions.Func1;
import rx.Observable;

class RemainingTicketsErrorHandler implements Func1<Throwable, Observable<? extends RemainingTicketsResponse>> {

    final TrainService service;

    RemainingTicketsErrorHandler(TrainService service) {
        this.service = service;
    }

    @Override
    public Observable<? extends RemainingTicketsResponse> call(Throwable t) {
        // The stream is not recovered; only the error's type or content may change, depending on
        // the converter.
        return Observable.error(ThrowableConverter.convert(t));
    }
}
