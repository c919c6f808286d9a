package com.obderel.android.business.train;

public class TrainOrderPassengerModel {
    public String passengerName;

    public TrainOrderPassengerModel() {
    }
}
