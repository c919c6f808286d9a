/*
 * Names the taxi order to cancel and carries the confirm flag.
 */
package com.obderel.android.business.taxi;

import com.obderel.android.business.BaseRequest;

public class CancelTaxiOrderRequest extends BaseRequest {
    public String orderId;
    /** True once the user accepted the cancel cost. */
    public boolean confirm;
}
