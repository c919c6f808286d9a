package com.obderel.android.business.epark;

public class ParkOrderDetailModel {
    public ParkOrderDetailModel() {
    }
}
