package com.obderel.android.account.mapping;

import com.obderel.android.business.account.GetOperatedApprovalListResponse;
import com.obderel.android.rx.RequestErrorThrowable;
import rx.bf;
import rx.functions.Func1;

class GetOperatedApprovalListResponseMapper implements Func1<GetOperatedApprovalListResponse, bf<GetOperatedApprovalListResponse>> {
    final AccountService owner;

    GetOperatedApprovalListResponseMapper(AccountService owner) {
        this.owner = owner;
    }

    @Override
    public bf<GetOperatedApprovalListResponse> call(GetOperatedApprovalListResponse response) {
        // A null response becomes code 2451 before any field is dereferenced.
        if (response == null) {
            return bf.a(new RequestErrorThrowable(2451, "获取数据失败"));
        }
        // Success needs result exactly "0"; null or other values fall to the error branches.
        if ("0".equals(response.result)) {
            return bf.a(response);
        }
        if (response.errorCode == null) {
            return bf.a(new RequestErrorThrowable(-1, response.errorMsg));
        }
        // A numeric errorCode like "3001" becomes 3001; a non-numeric one makes parseInt throw
        // NumberFormatException.
        return bf.a(new RequestErrorThrowable(Integer.parseInt(response.errorCode), response.errorMsg));
    }
}
