/*
 * Holds one park order as the server sends it: car number and lot, the two booked times, two
 * driver phones, two photo fields and the fee estimate with its date.
 */
package com.obderel.android.business.epark;

/**
 * One park order. status: 0 awaiting hand-over, 1 parked, 2 pick-up booked, 3 car on its way
 * back, 4 finished, 5 cancelled. Times are "YYYY-MM-DD hh:mm"; the fee is counted to feeDate.
 */
public class ParkOrderDetailModel {
    public String orderId;
    public int status;
    public String carNumber;
    public String parkingLot;
    public String parkTime;
    public String takingTime;
    public String parkDriverPhone;
    public String getDriverPhone;
    public String carFrontPhoto;
    public String dashboardPhoto;
    /**
     * A double, so shown fees may need rounding to two decimals.
     */
    public double estimatedFee;
    public String feeDate;
}
