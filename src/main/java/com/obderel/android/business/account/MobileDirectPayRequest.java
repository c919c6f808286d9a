/*
 * Carries the order number, order type and pay mode of a direct mobile payment request.
 */
package com.obderel.android.business.account;

import com.obderel.android.business.BaseRequest;

public class MobileDirectPayRequest extends BaseRequest {
    public String orderNo;
    public int orderType;
    public String payMode;
}
