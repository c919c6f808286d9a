package com.obderel.android.business.account;

public class GetPayActiveCodeResponse {
    public String result;
    public String errorCode;
    public String errorMsg;

    public GetPayActiveCodeResponse() {
    }
}
