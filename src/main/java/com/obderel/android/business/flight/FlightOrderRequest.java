/*
 * Carries the id of one flight order.
 */
package com.obderel.android.business.flight;

import com.obderel.android.business.BaseRequest;

public class FlightOrderRequest extends BaseRequest {
    public String orderId;
}
