package com.obderel.android.business.account;

public class GetSmsCodeResponse {
    public String result;
    public String errorCode;
    public String errorMsg;
    public String isSuccess;

    public GetSmsCodeResponse() {
    }
}
