/*
 * Answer to a hotel cancel, carrying an orderId.
 */
package com.obderel.android.business.hotel;

import com.obderel.android.business.BaseResponse;

public class CancelHotelOrderResponse extends BaseResponse {
    public String orderId;
}
