package com.obderel.android.business.account;

public class CheckPayPwdResponse {
    public String result;
    public String errorCode;
    public String errorMsg;
    public String isSuccess;

    public CheckPayPwdResponse() {
    }
}
