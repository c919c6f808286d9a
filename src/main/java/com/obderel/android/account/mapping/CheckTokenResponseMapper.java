package com.obderel.android.account.mapping;

import com.obderel.android.business.account.CheckTokenResponse;
import com.obderel.android.rx.RequestErrorThrowable;
import rx.bf;
import rx.functions.Func1;

class CheckTokenResponseMapper implements Func1<CheckTokenResponse, bf<CheckTokenResponse>> {
    final AccountService owner;

    CheckTokenResponseMapper(AccountService owner) {
        this.owner = owner;
    }

    @Override
    public bf<CheckTokenResponse> call(CheckTokenResponse checkTokenResponse) {
        // result is read straight away, so the response must be non-null; only "0" succeeds.
        if ("0".equals(checkTokenResponse.result)) {
            return bf.a(checkTokenResponse);
        }
        if (checkTokenResponse.errorCode == null) {
            return bf.a(new RequestErrorThrowable(-1, checkTokenResponse.errorMsg));
        }
        // errorCode "2" gives code 2; a non-numeric errorCode throws NumberFormatException from
        // parseInt.
        return bf.a(new RequestErrorThrowable(Integer.parseInt(checkTokenResponse.errorCode), checkTokenResponse.errorMsg));
    }
}
