/*
 * Sends a single mobile string along with the inherited token.
 */
package com.obderel.android.business.account;

import com.obderel.android.business.BaseRequest;

public class GetCodeByLoginMobileRequest extends BaseRequest {
    /** The account's login mobile, where the code is sent. */
    public String mobile;
}
