/*
 * Records one change of a flight order: passengers, new date, airline, class, time, fee and paid
 * flag. Being Serializable, it can travel in an Intent; a non-serializable field added here would
 * break that.
 */
package com.obderel.android.business.flight;

import java.io.Serializable;

public class ChangeModel implements Serializable {
    private static final long serialVersionUID = 1L;

    public String passengerNames;
    public String changeDate;
    public String airlineName;
    public String className;
    public String timeName;
    public double fee;
    public boolean paid;
}
