/*
 * Returns the tickets of the listed passengers on one order, with a remark.
 */
package com.obderel.android.business.flight;

import com.obderel.android.business.BaseRequest;

import java.util.List;

public class ReturnFlightTicketRequest extends BaseRequest {
    public String orderId;
    public List<String> passengerIds;
    public String remark;
}
