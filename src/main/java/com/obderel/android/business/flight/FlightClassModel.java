/*
 * Describes one cabin by its code and its display name.
 */
package com.obderel.android.business.flight;

public class FlightClassModel {
    /** Cabin code: Y economy, C business, F first. */
    public String classCode;
    public String className;
}
