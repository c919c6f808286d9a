package com.obderel.android.account.mapping;

import com.obderel.android.business.account.GetCodeByLoginMobileResponse;
import com.obderel.android.rx.RequestErrorThrowable;

class GetCodeByLoginMobileResultMapper implements rx.b.z<GetCodeByLoginMobileResponse, rx.bf<GetCodeByLoginMobileResponse>> {

    final AccountService client;

    GetCodeByLoginMobileResultMapper(AccountService client) {
        this.client = client;
    }

    @Override
    public rx.bf<GetCodeByLoginMobileResponse> a(final GetCodeByLoginMobileResponse result) {
        // Success only when result equals "0". Without an errorCode the error code is -1, e.g.
        // errorMsg "x" gives RequestErrorThrowable(-1, "x").
        if ("0".equals(result.result)) {
            return rx.bf.a(result);
        } else if (result.errorCode == null) {
            return rx.bf.a(new RequestErrorThrowable(-1, result.errorMsg));
        } else {
            // A non-numeric errorCode makes parseInt throw NumberFormatException instead of
            // producing a RequestErrorThrowable.
            return rx.bf.a(new RequestErrorThrowable(Integer.parseInt(result.errorCode), result.errorMsg));
        }

    }

}
