package com.obderel.android.business.account;

public class GetMemberDeliverResponse {
    public String result;
    public String errorCode;
    public String errorMsg;

    public GetMemberDeliverResponse() {
    }
}
