/*
 * Builds a pick-up time request for one park order from its id and the time string.
 */
package com.obderel.android.business.epark;

import com.obderel.android.business.BaseRequest;

/** Books or changes the pick-up time (YYYY-MM-DD hh:mm) of a parked car. */
public class TakingTimeRequest extends BaseRequest {
    public String orderId;
    public String takingTime;

    public TakingTimeRequest(String orderId, String takingTime) {
        // token comes from authTkn at construction; takingTime is stored as passed, unchecked.
        this.token = authTkn;
        this.orderId = orderId;
        this.takingTime = takingTime;
    }
}
