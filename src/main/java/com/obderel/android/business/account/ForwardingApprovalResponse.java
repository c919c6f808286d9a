package com.obderel.android.business.account;

public class ForwardingApprovalResponse {
    public String result;
    public String errorCode;
    public String errorMsg;

    public ForwardingApprovalResponse() {
    }
}
