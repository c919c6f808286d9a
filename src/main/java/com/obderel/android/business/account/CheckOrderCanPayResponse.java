package com.obderel.android.business.account;

public class CheckOrderCanPayResponse {
    public String result;
    public String errorCode;
    public String errorMsg;

    public CheckOrderCanPayResponse() {
    }
}
