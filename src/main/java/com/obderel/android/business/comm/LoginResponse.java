/*
 * Returns the session token and the user name after a login.
 */
package com.obderel.android.business.comm;

import com.obderel.android.business.BaseResponse;

public class LoginResponse extends BaseResponse {
    public String token;
    public String userName;
}
