/*
 * Carries only the order id besides the token.
 */
package com.obderel.android.business.epark;

import com.obderel.android.business.BaseRequest;

/** Asks for the parked car to be brought back now. */
public class TakingCarImmediatelyRequest extends BaseRequest {
    public String orderId;

    public TakingCarImmediatelyRequest(String orderId) {
        // token is taken from authTkn when the request is built.
        this.token = authTkn;
        this.orderId = orderId;
    }
}
