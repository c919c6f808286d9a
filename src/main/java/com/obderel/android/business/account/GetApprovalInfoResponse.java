package com.obderel.android.business.account;

public class GetApprovalInfoResponse {
    public String result;
    public String errorCode;
    public String errorMsg;
    public ApprovalInfo approvalInfo;

    public GetApprovalInfoResponse() {
    }
}
