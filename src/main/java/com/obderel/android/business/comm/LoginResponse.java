package com.obderel.android.business.comm;

public class LoginResponse {
    public String result;
    public String errorCode;
    public String errorMsg;
    public String token;
    public String userName;

    public LoginResponse() {
    }
}
