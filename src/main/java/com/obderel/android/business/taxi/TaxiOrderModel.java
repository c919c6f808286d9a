package com.obderel.android.business.taxi;

public class TaxiOrderModel {
    public String OrderId;
    public String DriverPhone;
    public int OrderProvider;

    public TaxiOrderModel() {
    }
}
