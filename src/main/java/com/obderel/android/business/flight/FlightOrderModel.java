/*
 * Holds one flight order with its flight, amount, payer type, passengers and the changes made to
 * it. status is compared with the three STATUS constants, while statusText is the label the server
 * sends for display.
 */
package com.obderel.android.business.flight;

import java.util.List;

public class FlightOrderModel {
    /** Order states as the server reports them. */
    public static final int STATUS_UNPAID = 1;
    public static final int STATUS_TICKETED = 2;
    public static final int STATUS_CANCELLED = 3;

    public String id;
    public String expensesType;
    public String payString;
    public int status;
    public String statusText;
    public String airlineName;
    public String flightNo;
    public String fromCity;
    public String toCity;
    public String departTime;
    public String arriveTime;
    public String className;
    /**
     * The order total as a double, so display code should round it.
     */
    public double amount;
    /** The order went through an approval. */
    public boolean hasApproval;
    public List<FlightOrderPassengerModel> passengers;
    public List<ChangeModel> changes;
}
