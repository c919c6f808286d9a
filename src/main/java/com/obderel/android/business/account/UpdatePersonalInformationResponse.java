package com.obderel.android.business.account;

public class UpdatePersonalInformationResponse {
    public String result;
    public String errorCode;
    public String errorMsg;

    public UpdatePersonalInformationResponse() {
    }
}
