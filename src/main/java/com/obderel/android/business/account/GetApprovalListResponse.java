package com.obderel.android.business.account;

public class GetApprovalListResponse {
    public String result;
    public String errorCode;
    public String errorMsg;

    public GetApprovalListResponse() {
    }
}
