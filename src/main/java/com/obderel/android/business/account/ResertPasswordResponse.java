package com.obderel.android.business.account;

public class ResertPasswordResponse {
    public String result;
    public String errorCode;
    public String errorMsg;

    public ResertPasswordResponse() {
    }
}
