package com.obderel.android.business.account;

public class SavePassengerListResponse {
    public String result;
    public String errorCode;
    public String errorMsg;

    public SavePassengerListResponse() {
    }
}
