/*
 * Builds a park-order detail query from an order id and a fee date.
 */
package com.obderel.android.business.epark;

import com.obderel.android.business.BaseRequest;

/** Asks for one park order; date (YYYY-MM-DD, may be null) is the day the fee is counted to. */
public class FindOrderDetailRequest extends BaseRequest {
    public String orderId;
    public String date;

    public FindOrderDetailRequest(String orderId, String date) {
        // token is taken from authTkn at construction, so it is whatever authTkn holds at that
        // moment.
        this.token = authTkn;
        this.orderId = orderId;
        this.date = date;
    }
}
