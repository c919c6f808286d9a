package com.obderel.android.business.account;

public class UpdateMobileByOldNumberResponse {
    public String result;
    public String errorCode;
    public String errorMsg;

    public UpdateMobileByOldNumberResponse() {
    }
}
