package com.obderel.android.business.account;

public class CheckTokenResponse {
    public String result;
    public String errorCode;
    public String errorMsg;

    public CheckTokenResponse() {
    }
}
