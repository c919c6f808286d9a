/*
 * Answer to a flight order operation, carrying an order id.
 */
package com.obderel.android.business.flight;

import com.obderel.android.business.BaseResponse;

public class FlightOperationResponse extends BaseResponse {
    public String orderId;
}
