package com.obderel.android.account.mapping;

import com.obderel.android.business.account.CreatCorpRegInfoResponse;
import com.obderel.android.rx.RequestErrorThrowable;
import rx.bf;
import rx.functions.Func1;

class CreatCorpRegInfoResponseMapper implements Func1<CreatCorpRegInfoResponse, bf<CreatCorpRegInfoResponse>> {
    final AccountService owner;

    CreatCorpRegInfoResponseMapper(AccountService owner) {
        this.owner = owner;
    }

    @Override
    public bf<CreatCorpRegInfoResponse> call(CreatCorpRegInfoResponse creatCorpRegInfoResponse) {
        // A null response becomes error code 2451 with the message "failed to get data".
        if (creatCorpRegInfoResponse == null) {
            return bf.a(new RequestErrorThrowable(2451, "获取数据失败"));
        }
        // Only a result of exactly "0" succeeds; putting the constant first sends a null result
        // down the error path.
        if ("0".equals(creatCorpRegInfoResponse.result)) {
            return bf.a(creatCorpRegInfoResponse);
        }
        if (creatCorpRegInfoResponse.errorCode == null) {
            return bf.a(new RequestErrorThrowable(-1, creatCorpRegInfoResponse.errorMsg));
        }
        // "1003" becomes code 1003; a non-numeric errorCode makes parseInt throw
        // NumberFormatException.
        return bf.a(new RequestErrorThrowable(Integer.parseInt(creatCorpRegInfoResponse.errorCode), creatCorpRegInfoResponse.errorMsg));
    }
}
