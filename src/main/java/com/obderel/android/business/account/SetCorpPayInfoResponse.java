package com.obderel.android.business.account;

public class SetCorpPayInfoResponse {
    public String result;
    public String errorCode;
    public String errorMsg;

    public SetCorpPayInfoResponse() {
    }
}
