package com.obderel.android.business.flight;

public class CommonDeliveryAddressModel {
    public CommonDeliveryAddressModel() {
    }
}
