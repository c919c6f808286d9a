/*
 * Carries the user name and password of a login.
 */
package com.obderel.android.business.comm;

import com.obderel.android.business.BaseRequest;

public class LoginRequest extends BaseRequest {
    public String userName;
    public String password;
}
