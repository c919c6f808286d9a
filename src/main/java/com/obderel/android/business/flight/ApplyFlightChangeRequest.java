/*
 * Asks to change the tickets of the listed passengers on one flight order to a new date, airline,
 * class and time.
 */
package com.obderel.android.business.flight;

import com.obderel.android.business.BaseRequest;

import java.util.List;

public class ApplyFlightChangeRequest extends BaseRequest {
    public String orderId;
    public List<String> passengerIds;
    /** yyyy-MM-dd */
    public String date;
    public String airlineName;
    public String className;
    public String timeName;
}
