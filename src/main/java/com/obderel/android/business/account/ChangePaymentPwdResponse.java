package com.obderel.android.business.account;

public class ChangePaymentPwdResponse {
    public String result;
    public String errorCode;
    public String errorMsg;
    public String isSuccess;

    public ChangePaymentPwdResponse() {
    }
}
