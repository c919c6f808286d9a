package com.obderel.android.business.flight;

public class FlightOrderPassengerModel {
    public FlightOrderPassengerModel() {
    }
}
