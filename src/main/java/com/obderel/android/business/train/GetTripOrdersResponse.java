package com.obderel.android.business.train;

public class GetTripOrdersResponse {
    public String result;
    public String errorCode;
    public String errorMsg;

    public GetTripOrdersResponse() {
    }
}
