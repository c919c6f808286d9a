package com.obderel.android.business.account;

public class GetApprovalIDByOrderIDResponse {
    public String result;
    public String errorCode;
    public String errorMsg;
    public String orderResult;

    public GetApprovalIDByOrderIDResponse() {
    }
}
