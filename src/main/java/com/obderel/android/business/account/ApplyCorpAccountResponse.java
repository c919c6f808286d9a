package com.obderel.android.business.account;

public class ApplyCorpAccountResponse {
    public String result;
    public String errorCode;
    public String errorMsg;

    public ApplyCorpAccountResponse() {
    }
}
