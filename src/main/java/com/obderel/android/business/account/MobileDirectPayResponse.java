package com.obderel.android.business.account;

public class MobileDirectPayResponse {
    public String result;
    public String errorCode;
    public String errorMsg;
    public String isSuccess;
    public String AliPayUrl;

    public MobileDirectPayResponse() {
    }
}
