package com.obderel.android.account.mapping;

import com.obderel.android.business.account.ForgetPasswordResponse;
import com.obderel.android.rx.RequestErrorThrowable;

import rx.b.z;
import rx.bf;

class ForgetPasswordResponseMapper implements z<ForgetPasswordResponse, bf<ForgetPasswordResponse>> {

    final AccountService accountService;

    ForgetPasswordResponseMapper(AccountService accountService) {
        this.accountService = accountService;
    }

    @Override
    public bf<ForgetPasswordResponse> a(ForgetPasswordResponse forgetPasswordResponse) {

        // This check comes first because every later branch reads fields of the response. A null
        // response maps to the fixed code 2451.
        if (forgetPasswordResponse == null) {
            return bf.a(new RequestErrorThrowable(2451, "获取数据失败"));

        }

        if ("0".equals(forgetPasswordResponse.result)) {
            return bf.a(forgetPasswordResponse);
        }
        // Without an errorCode the code is -1, matching the other mappers.
        if (forgetPasswordResponse.errorCode == null) {
            return bf.a(new RequestErrorThrowable(-1, forgetPasswordResponse.errorMsg));
        }
        // A non-numeric errorCode throws NumberFormatException here.
        return bf.a(new RequestErrorThrowable(Integer.parseInt(forgetPasswordResponse.errorCode), forgetPasswordResponse.errorMsg));
    }
}
