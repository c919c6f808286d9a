package com.obderel.android.business.epark;

public class CancelOrderResponse {
    public boolean success;

    public CancelOrderResponse() {
    }
}
