package com.obderel.android.business.account;

public class GetInsuranceResponse {
    public String result;
    public String errorCode;
    public String errorMsg;

    public GetInsuranceResponse() {
    }
}
