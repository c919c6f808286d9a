package com.obderel.android.business.account;

public class GetCorpRegCodeResponse {
    public String result;
    public String errorCode;
    public String errorMsg;

    public GetCorpRegCodeResponse() {
    }
}
