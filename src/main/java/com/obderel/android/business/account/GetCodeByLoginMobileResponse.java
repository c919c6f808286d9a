package com.obderel.android.business.account;

public class GetCodeByLoginMobileResponse {
    public String result;
    public String errorCode;
    public String errorMsg;

    public GetCodeByLoginMobileResponse() {
    }
}
