package com.obderel.android.business.comm;

public class RegisterClientResponse {
    public String result;
    public String errorCode;
    public String errorMsg;

    public RegisterClientResponse() {
    }
}
