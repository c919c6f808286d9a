package com.obderel.android.business.train;

/**
 * One passenger of a train order: name, id, seat and refunded flag.
 */
public class TrainOrderPassengerModel {
    public String passengerName;
    public String passengerId;
    public String seatName;
    public boolean refunded;
}
