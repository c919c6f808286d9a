/*
 * Sends a password and an smsCode alongside the inherited token.
 */
package com.obderel.android.business.account;

import com.obderel.android.business.BaseRequest;

public class CheckPayPwdRequest extends BaseRequest {
    public String password;
    public String smsCode;
}
