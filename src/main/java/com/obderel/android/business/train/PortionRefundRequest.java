/*
 * Refunds the tickets of the listed passengers on one train order.
 */
package com.obderel.android.business.train;

import java.util.List;

import com.obderel.android.business.BaseRequest;

public class PortionRefundRequest extends BaseRequest {
    public String orderId;
    /** The passengers whose tickets are refunded. */
    public List<String> passengerIds;
}
