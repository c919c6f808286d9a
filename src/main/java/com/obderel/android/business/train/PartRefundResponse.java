package com.obderel.android.business.train;

public class PartRefundResponse {
    public String result;
    public String errorCode;
    public String errorMsg;

    public PartRefundResponse() {
    }
}
