package com.obderel.android.business.account;

public class GetCorpInfoResponse {
    public String result;
    public String errorCode;
    public String errorMsg;
    public boolean htlDisplayPay;

    public GetCorpInfoResponse() {
    }
}
