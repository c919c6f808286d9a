package com.obderel.android.business.hotel;

import java.util.List;

public class GetHotelOrdersResponse {
    public List<HotelOrderModel> data;

    public GetHotelOrdersResponse() {
    }
}
