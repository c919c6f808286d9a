package com.obderel.android.business.account;

public class GetCorpPayInfoResponse {
    public String result;
    public String errorCode;
    public String errorMsg;
    public boolean hasMobile;
    public boolean hasPayPwd;
    public String receiveMobile;

    public GetCorpPayInfoResponse() {
    }
}
