/*
 * Carries only the order id besides the token.
 */
package com.obderel.android.business.epark;

import com.obderel.android.business.BaseRequest;

/** Cancels a park order before the car is handed over. */
public class CancelParkOrderRequest extends BaseRequest {
    public String orderId;

    public CancelParkOrderRequest(String orderId) {
        // token is filled from authTkn when the request is built, not when it is sent.
        this.token = authTkn;
        this.orderId = orderId;
    }
}
