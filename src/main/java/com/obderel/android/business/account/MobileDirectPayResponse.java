/*
 * Holds a direct-payment answer: a success flag kept as a string, and an Alipay URL.
 */
package com.obderel.android.business.account;

import com.obderel.android.business.BaseResponse;

public class MobileDirectPayResponse extends BaseResponse {
    public String isSuccess;
    public String AliPayUrl;
}
