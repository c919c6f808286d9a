/*
 * One passenger on a flight order, with the ticket number and flags for a returned ticket and a
 * change under way; Serializable, so it can travel in an Intent.
 */
package com.obderel.android.business.flight;

import java.io.Serializable;

public class FlightOrderPassengerModel implements Serializable {
    private static final long serialVersionUID = 1L;

    public String passengerId;
    public String passengerName;
    public String ticketNo;
    /** The ticket was returned (refunded); it can be neither returned nor changed again. */
    public boolean returned;
    /** A change of this ticket is under way. */
    public boolean changing;
}
