package com.obderel.android.business.account;

public class GenForgetPayCodeResponse {
    public String result;
    public String errorCode;
    public String errorMsg;

    public GenForgetPayCodeResponse() {
    }
}
