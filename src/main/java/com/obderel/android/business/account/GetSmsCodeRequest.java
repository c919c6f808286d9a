/*
 * Sends an int codeType, a phone and an orderId along with the token.
 */
package com.obderel.android.business.account;

import com.obderel.android.business.BaseRequest;

public class GetSmsCodeRequest extends BaseRequest {
    public int codeType;
    public String phone;
    public String orderId;
}
