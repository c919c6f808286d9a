package com.obderel.android.business.train;

public class GetOrderListResponse {
    public String result;
    public String errorCode;
    public String errorMsg;

    public GetOrderListResponse() {
    }
}
