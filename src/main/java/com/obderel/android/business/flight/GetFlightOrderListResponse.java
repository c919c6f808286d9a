/*
 * Wraps the flight order list in a FlightOrderData.
 */
package com.obderel.android.business.flight;

import com.obderel.android.business.BaseResponse;

public class GetFlightOrderListResponse extends BaseResponse {
    public FlightOrderData orderData;
}
