/*
 * Asks for the change options of one order on one date.
 */
package com.obderel.android.business.flight;

import com.obderel.android.business.BaseRequest;

public class GetChangeOptionsRequest extends BaseRequest {
    public String orderId;
    /** yyyy-MM-dd */
    public String date;
}
