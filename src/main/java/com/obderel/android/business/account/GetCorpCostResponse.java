package com.obderel.android.business.account;

public class GetCorpCostResponse {
    public String result;
    public String errorCode;
    public String errorMsg;

    public GetCorpCostResponse() {
    }
}
