/*
 * One train order: train number, stations, times, amount and passengers, with status coded as
 * listed on that field.
 */
package com.obderel.android.business.train;

import java.util.List;

public class TrainOrderItemModel {
    public String Id;
    /** 1 unpaid, 2 ticketed, 3 cancelled, 4 refunded. */
    public int status;
    public String statusText;
    public String trainNo;
    public String fromStation;
    public String toStation;
    public String departTime;
    public String arriveTime;
    public double amount;
    public List<TrainOrderPassengerModel> passengers;
}
