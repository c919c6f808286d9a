package com.obderel.android.business.account;

public class TurnDownApprovalResponse {
    public String result;
    public String errorCode;
    public String errorMsg;

    public TurnDownApprovalResponse() {
    }
}
