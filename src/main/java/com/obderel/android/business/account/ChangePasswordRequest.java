/*
 * Sends the old and the new password as plain string fields.
 */
package com.obderel.android.business.account;

import com.obderel.android.business.BaseRequest;

public class ChangePasswordRequest extends BaseRequest {
    public String oldPassword;
    public String newPassword;
}
