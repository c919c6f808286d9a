package com.obderel.android.business.account;

public class GetCorpRegImageCodeResponse {
    public String result;
    public String errorCode;
    public String errorMsg;
    public String imageCode;

    public GetCorpRegImageCodeResponse() {
    }
}
