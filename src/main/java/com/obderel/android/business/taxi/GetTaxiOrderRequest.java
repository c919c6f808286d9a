/*
 * Carries the id of one taxi order.
 */
package com.obderel.android.business.taxi;

import com.obderel.android.business.BaseRequest;

public class GetTaxiOrderRequest extends BaseRequest {
    public String orderId;
}
