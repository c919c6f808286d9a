package com.obderel.android.business.account;

public class DeleteDeliverResponse {
    public String result;
    public String errorCode;
    public String errorMsg;

    public DeleteDeliverResponse() {
    }
}
