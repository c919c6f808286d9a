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
        // A null response maps to code 2451 and the message "failed to get data".
        if (getPaymentMethodResponse == null) {
            return Observable.error(new RequestErrorThrowable(2451, "获取数据失败"));
        }
        // Only result "0" succeeds; a null result takes the failure path.
        if ("0".equals(getPaymentMethodResponse.result)) {
            return Observable.just(getPaymentMethodResponse);
        }
        if (getPaymentMethodResponse.errorCode == null) {
            return Observable.error(new RequestErrorThrowable(-1, getPaymentMethodResponse.errorMsg));
        }
        // errorCode is never parsed here: every failure carries -1 and errorMsg, with or without a
        // code.
        return Observable.error(new RequestErrorThrowable(-1, getPaymentMethodResponse.errorMsg));
    }
}
