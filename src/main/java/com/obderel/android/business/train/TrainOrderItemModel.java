package com.obderel.android.business.train;

public class TrainOrderItemModel {
    public String Id;

    public TrainOrderItemModel() {
    }
}
