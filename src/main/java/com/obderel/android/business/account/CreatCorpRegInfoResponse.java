package com.obderel.android.business.account;

public class CreatCorpRegInfoResponse {
    public String result;
    public String errorCode;
    public String errorMsg;

    public CreatCorpRegInfoResponse() {
    }
}
