/*
 * Plain holder for the flight booking flags, policy text and chosen class that the traveller
 * picker reads and fills in.
 */
package com.obderel.android.flight.model;

import com.obderel.android.business.flight.FlightClassModel;

/** The flight booking state the traveller picker fills in: policy flags and the chosen class. */
public class FlightModel {
    public boolean canBook;
    public String insuranceRc;
    /** "T" when a reason must be given for booking outside the policy. */
    public String needFltRc;
    public boolean hasPolicy;
    public String policyText;
    public FlightClassModel flightClass;
}
