package com.obderel.android.business.hotel;

public class CancelHotelOrderResponse {
    public String orderId;

    public CancelHotelOrderResponse() {
    }
}
