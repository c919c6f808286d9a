/*
 * htlDisplayPay is a primitive boolean, so it reads false when not set.
 */
package com.obderel.android.business.account;

import com.obderel.android.business.BaseResponse;

public class GetCorpInfoResponse extends BaseResponse {
    public boolean htlDisplayPay;
}
