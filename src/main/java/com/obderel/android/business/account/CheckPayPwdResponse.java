/*
 * Adds a string isSuccess next to the inherited result field.
 */
package com.obderel.android.business.account;

import com.obderel.android.business.BaseResponse;

public class CheckPayPwdResponse extends BaseResponse {
    public String isSuccess;
}
