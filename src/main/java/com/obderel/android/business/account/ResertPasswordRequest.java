/*
 * Carries a mobile number, a code and the new password for a password reset.
 */
package com.obderel.android.business.account;

import com.obderel.android.business.BaseRequest;

public class ResertPasswordRequest extends BaseRequest {
    public String mobile;
    public String code;
    public String newPassword;
}
