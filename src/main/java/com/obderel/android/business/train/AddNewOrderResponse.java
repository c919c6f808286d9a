package com.obderel.android.business.train;

public class AddNewOrderResponse {
    public String result;
    public String errorCode;
    public String errorMsg;

    public AddNewOrderResponse() {
    }
}
