/*
 * deliverList reuses the flight package's CommonDeliveryAddressModel for each saved address and
 * stays null when not set.
 */
package com.obderel.android.business.account;

import com.obderel.android.business.flight.CommonDeliveryAddressModel;

import java.util.ArrayList;

import com.obderel.android.business.BaseResponse;

public class GetMemberDeliverResponse extends BaseResponse {
    public ArrayList<CommonDeliveryAddressModel> deliverList;
}
