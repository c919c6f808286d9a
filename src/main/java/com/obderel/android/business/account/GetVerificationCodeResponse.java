package com.obderel.android.business.account;

public class GetVerificationCodeResponse {
    public String result;
    public String errorCode;
    public String errorMsg;

    public GetVerificationCodeResponse() {
    }
}
