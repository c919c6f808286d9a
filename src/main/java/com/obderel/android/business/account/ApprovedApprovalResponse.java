package com.obderel.android.business.account;

public class ApprovedApprovalResponse {
    public String result;
    public String errorCode;
    public String errorMsg;

    public ApprovedApprovalResponse() {
    }
}
