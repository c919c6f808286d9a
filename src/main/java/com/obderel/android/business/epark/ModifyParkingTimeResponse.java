package com.obderel.android.business.epark;

public class ModifyParkingTimeResponse {
    public ModifyParkingTimeResponse() {
    }
}
