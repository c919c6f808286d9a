package com.obderel.android.business.train;

import com.obderel.android.business.BaseRequest;

public class PortionRefundRequest extends BaseRequest {
    public String orderId;

    public PortionRefundRequest() {
    }
}
