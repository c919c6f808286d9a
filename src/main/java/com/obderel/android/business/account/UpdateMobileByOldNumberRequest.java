/*
 * Carries the current mobile, the new mobile and a code to change the account's number.
 */
package com.obderel.android.business.account;

import com.obderel.android.business.BaseRequest;

public class UpdateMobileByOldNumberRequest extends BaseRequest {
    public String mobile;
    public String newMobile;
    public String code;
}
