package com.obderel.android.business.flight;

public class FlightClassModel {
    public FlightClassModel() {
    }
}
