/*
 * Lists the airlines, classes and departure times a ticket change may choose from.
 */
package com.obderel.android.business.flight;

import com.obderel.android.business.BaseResponse;

import java.util.List;

public class GetChangeOptionsResponse extends BaseResponse {
    public List<ChangeAirlineOption> airlineOptions;
    public List<ChangeClassOption> classOptions;
    /** Departure times; each entry names its time in className. */
    public List<ChangeClassOption> timeOptions;
}
