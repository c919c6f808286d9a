package com.obderel.android.account.mapping;

import com.obderel.android.business.account.GetSourceModeResponse;
import com.obderel.android.rx.RequestErrorThrowable;
import rx.bf;
import rx.functions.Func1;

class GetSourceModeResponseMapper implements Func1<GetSourceModeResponse, bf<GetSourceModeResponse>> {
    final AccountService owner;

    GetSourceModeResponseMapper(AccountService owner) {
        this.owner = owner;
    }

    @Override
    public bf<GetSourceModeResponse> call(GetSourceModeResponse getSourceModeResponse) {
        // A missing response fails with code 2451 before any field is read.
        if (getSourceModeResponse == null) {
            return bf.a(new RequestErrorThrowable(2451, "获取数据失败"));
        }
        // Success needs result equal to "0"; null or any other value takes the error branches.
        if ("0".equals(getSourceModeResponse.result)) {
            return bf.a(getSourceModeResponse);
        }
        if (getSourceModeResponse.errorCode == null) {
            return bf.a(new RequestErrorThrowable(-1, getSourceModeResponse.errorMsg));
        }
        // A numeric errorCode such as "2001" becomes code 2001; non-numeric text throws
        // NumberFormatException here.
        return bf.a(new RequestErrorThrowable(Integer.parseInt(getSourceModeResponse.errorCode), getSourceModeResponse.errorMsg));
    }
}
