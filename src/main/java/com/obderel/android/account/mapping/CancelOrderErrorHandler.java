/*
 * Replaces any cancel-order failure with the throwable that ThrowableConverter.convert produces,
 * still delivered as an error. The signature matches what onErrorResumeNext accepts.
 */
package com.obderel.android.account.mapping;

import com.obderel.android.business.train.CancelOrderResponse;
import com.obderel.android.rx.ThrowableConverter;

import rx.functions.Func1;
import rx.Observable;

class CancelOrderErrorHandler implements Func1<Throwable, Observable<? extends CancelOrderResponse>> {

    final TrainService service;

    CancelOrderErrorHandler(TrainService service) {
        this.service = service;
    }

    @Override
    public Observable<? extends CancelOrderResponse> call(Throwable t) {
        // The original throwable never reaches subscribers directly; only the converted one does.
        return Observable.error(ThrowableConverter.convert(t));
    }
}
