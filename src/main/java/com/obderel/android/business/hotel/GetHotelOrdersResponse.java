/*
 * Lists the HotelOrderModel records returned by the query.
 */
package com.obderel.android.business.hotel;

import com.obderel.android.business.BaseResponse;

import java.util.List;

public class GetHotelOrdersResponse extends BaseResponse {
    public List<HotelOrderModel> data;
}
