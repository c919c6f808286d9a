package com.obderel.android.business.account;

public class GetOperatedApprovalListResponse {
    public String result;
    public String errorCode;
    public String errorMsg;

    public GetOperatedApprovalListResponse() {
    }
}
