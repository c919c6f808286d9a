package com.obderel.android.account.mapping;

import com.obderel.android.business.account.GetApprovalListResponse;
import com.obderel.android.rx.RequestErrorThrowable;
import rx.bf;
import rx.functions.Func1;

class GetApprovalListResponseMapper implements Func1<GetApprovalListResponse, bf<GetApprovalListResponse>> {
    final AccountService owner;

    GetApprovalListResponseMapper(AccountService owner) {
        this.owner = owner;
    }

    @Override
    public bf<GetApprovalListResponse> call(GetApprovalListResponse response) {
        // A null response yields code 2451 rather than a NullPointerException on the next line.
        if (response == null) {
            return bf.a(new RequestErrorThrowable(2451, "获取数据失败"));
        }
        // Only result "0" succeeds; constant-first equals keeps a null result off the success
        // path.
        if ("0".equals(response.result)) {
            return bf.a(response);
        }
        if (response.errorCode == null) {
            return bf.a(new RequestErrorThrowable(-1, response.errorMsg));
        }
        // errorCode must be numeric text; "42" gives 42, anything else throws
        // NumberFormatException.
        return bf.a(new RequestErrorThrowable(Integer.parseInt(response.errorCode), response.errorMsg));
    }
}
