package com.obderel.android.business.account;

public class ForgetPasswordResponse {
    public String result;
    public String errorCode;
    public String errorMsg;

    public ForgetPasswordResponse() {
    }
}
