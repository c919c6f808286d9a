/*
 * One airline a ticket change may move to, named by airlineName.
 */
package com.obderel.android.business.flight;

public class ChangeAirlineOption {
    public String airlineName;
}
