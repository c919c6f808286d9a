/*
 * Names the hotel order to cancel by its orderID.
 */
package com.obderel.android.business.hotel;

import com.obderel.android.business.BaseRequest;

public class CancelHotelOrderRequest extends BaseRequest {
    public String orderID;
}
