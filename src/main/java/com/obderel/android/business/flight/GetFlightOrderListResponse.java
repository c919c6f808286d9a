package com.obderel.android.business.flight;

public class GetFlightOrderListResponse {
    public FlightOrderData orderData;

    public GetFlightOrderListResponse() {
    }
}
