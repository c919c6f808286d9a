package com.obderel.android.business.train;

public class PortionRefundResponse {
    public String result;
    public String errorCode;
    public String errorMsg;

    public PortionRefundResponse() {
    }
}
