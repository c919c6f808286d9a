package com.obderel.android.business.account;

public class SetCorpPayPwdResponse {
    public String result;
    public String errorCode;
    public String errorMsg;

    public SetCorpPayPwdResponse() {
    }
}
