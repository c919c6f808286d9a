/*
 * Wraps the taxi order list in a ZcOrderListModel.
 */
package com.obderel.android.business.taxi;

import com.obderel.android.business.BaseResponse;

public class OrderListResponse extends BaseResponse {
    public ZcOrderListModel zcOrderListModel;
}
