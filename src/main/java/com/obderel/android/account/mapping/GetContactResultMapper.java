package com.obderel.android.account.mapping;

import com.obderel.android.business.account.GetContactResponse;
import com.obderel.android.rx.RequestErrorThrowable;

class GetContactResultMapper implements rx.b.z<GetContactResponse, rx.bf<GetContactResponse>> {

    final AccountService client;

    GetContactResultMapper(AccountService client) {
        this.client = client;
    }

    @Override
    public rx.bf<GetContactResponse> a(final GetContactResponse result) {

        // A null response becomes error 2451 with a fixed message, so nothing below dereferences a
        // null result.
        if (result == null) {
            return rx.bf.a(new RequestErrorThrowable(2451, "获取数据失败"));
        } else if ("0".equals(result.result)) {
            return rx.bf.a(result);

        } else if (result.errorCode == null) {

            return rx.bf.a(new RequestErrorThrowable(-1, result.errorMsg));
        } else {

            // errorCode must parse as an int, e.g. "3" gives 3; a null errorCode is handled above
            // as -1.
            return rx.bf.a(new RequestErrorThrowable(Integer.parseInt(result.errorCode), result.errorMsg));
        }

    }

}
