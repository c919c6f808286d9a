package com.obderel.android.business.train;

public class CancelOrderResponse {
    public String result;
    public String errorCode;
    public String errorMsg;

    public CancelOrderResponse() {
    }
}
