package com.obderel.android.business.account;

public class ToFindPasswordResponse {
    public String result;
    public String errorCode;
    public String errorMsg;

    public ToFindPasswordResponse() {
    }
}
