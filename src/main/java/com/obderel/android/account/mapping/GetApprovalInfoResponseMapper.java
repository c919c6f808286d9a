package com.obderel.android.account.mapping;

import com.obderel.android.business.account.GetApprovalInfoResponse;
import com.obderel.android.rx.RequestErrorThrowable;
import rx.bf;
import rx.functions.Func1;

class GetApprovalInfoResponseMapper implements Func1<GetApprovalInfoResponse, bf<GetApprovalInfoResponse>> {
    final AccountService owner;

    GetApprovalInfoResponseMapper(AccountService owner) {
        this.owner = owner;
    }

    @Override
    public bf<GetApprovalInfoResponse> call(GetApprovalInfoResponse getApprovalInfoResponse) {
        // A null response maps to code 2451 and the message "failed to get data".
        if (getApprovalInfoResponse == null) {
            return bf.a(new RequestErrorThrowable(2451, "获取数据失败"));
        }
        // The response is passed on only for result "0"; a null result is treated as failure.
        if ("0".equals(getApprovalInfoResponse.result)) {
            return bf.a(getApprovalInfoResponse);
        }
        if (getApprovalInfoResponse.errorCode == null) {
            return bf.a(new RequestErrorThrowable(-1, getApprovalInfoResponse.errorMsg));
        }
        // The server errorCode is parsed as an int, e.g. "1003" to 1003; non-numeric text throws
        // NumberFormatException.
        return bf.a(new RequestErrorThrowable(Integer.parseInt(getApprovalInfoResponse.errorCode), getApprovalInfoResponse.errorMsg));
    }
}
