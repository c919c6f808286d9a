/*
 * Builds a request to move the hand-over time of one park order, with the date and time in
 * separate fields.
 */
package com.obderel.android.business.epark;

import com.obderel.android.business.BaseRequest;

/** Changes the booked hand-over (parking) time: parkDate YYYY-MM-DD, parkTime hh:mm. */
public class ModifyParkingTimeRequest extends BaseRequest {
    public String orderId;
    public String parkDate;
    public String parkTime;

    public ModifyParkingTimeRequest(String orderId, String parkDate, String parkTime) {
        // token comes from authTkn at construction; the date and time strings are stored as given,
        // and nothing here checks their format.
        this.token = authTkn;
        this.orderId = orderId;
        this.parkDate = parkDate;
        this.parkTime = parkTime;
    }
}
