package com.obderel.android.business.hotel;

public class HotelOrderModel {
    public String orderID;

    public HotelOrderModel() {
    }
}
