/*
 * Sends phone, SmsCode, newPassword and an int operationType, besides the inherited token.
 */
package com.obderel.android.business.account;

import com.obderel.android.business.BaseRequest;

public class ChangePaymentPwdRequest extends BaseRequest {
    public String phone;
    public String SmsCode;
    public String newPassword;
    public int operationType;
}
