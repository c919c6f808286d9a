package com.obderel.android.business.taxi;

public class OrderListResponse {
    public ZcOrderListModel zcOrderListModel;

    public OrderListResponse() {
    }
}
