package com.obderel.android.business.flight;

public class FlightOrderModel {
    public String id;
    public String expensesType;
    public String payString;

    public FlightOrderModel() {
    }
}
