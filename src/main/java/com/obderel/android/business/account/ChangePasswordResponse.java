package com.obderel.android.business.account;

public class ChangePasswordResponse {
    public String result;
    public String errorCode;
    public String errorMsg;

    public ChangePasswordResponse() {
    }
}
