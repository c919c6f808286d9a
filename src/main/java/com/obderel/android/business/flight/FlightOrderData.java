/*
 * Holds the list of flight orders inside a list answer.
 */
package com.obderel.android.business.flight;

import java.util.List;

public class FlightOrderData {
    public List<FlightOrderModel> orderLists;
}
