package com.obderel.android.business.account;

public class LogoutResponse {
    public String result;
    public String errorCode;
    public String errorMsg;

    public LogoutResponse() {
    }
}
