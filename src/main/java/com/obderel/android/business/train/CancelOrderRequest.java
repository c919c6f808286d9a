/*
 * Names the train order to cancel by its id.
 */
package com.obderel.android.business.train;

import com.obderel.android.business.BaseRequest;

public class CancelOrderRequest extends BaseRequest {
    public String orderId;
}
