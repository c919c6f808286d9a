/*
 * Validates a GetPaymentMethodResponse before it reaches subscribers. Success re-emits the same
 * object, and every failure ends the stream with a RequestErrorThrowable, checking null first,
 * then result, then errorCode.
 */
package com.obderel.android.account.mapping;

import com.obderel.android.business.account.GetPaymentMethodResponse;
import com.obderel.android.rx.RequestErrorThrowable;
import rx.Observable;
import rx.functions.Func1;

class GetPaymentMethodResponseMapper implements Func1<GetPaymentMethodResponse, Observable<GetPaymentMethodResponse>> {
    final AccountService owner;

    GetPaymentMethodResponseMapper(AccountService owner) {
        this.owner = owner;
    }

    @Override
    public Observable<GetPaymentMethodResponse> call(GetPaymentMethodResponse getPaymentMethodResponse) {
        // The null check must come first; the branches below read fields and would throw
        // NullPointerException on a null response.
        if (getPaymentMethodResponse == null) {
            return Observable.error(new RequestErrorThrowable(2451, "获取数据失败"));
        }
        // Success requires result to equal "0" exactly; calling equals on the literal keeps a null
        // result from throwing.
        if ("0".equals(getPaymentMethodResponse.result)) {
            return Observable.just(getPaymentMethodResponse);
        }
        // With no errorCode there is nothing to parse, so the error uses -1 and keeps errorMsg.
        if (getPaymentMethodResponse.errorCode == null) {
            return Observable.error(new RequestErrorThrowable(-1, getPaymentMethodResponse.errorMsg));
        }
        // "7" gives code 7; a non-numeric errorCode makes parseInt throw NumberFormatException.
        return Observable.error(new RequestErrorThrowable(Integer.parseInt(getPaymentMethodResponse.errorCode), getPaymentMethodResponse.errorMsg));
    }
}
