/*
 * Each request copies the stored token into authTkn when it is constructed, so a later login or
 * logout does not change it.
 */
package com.obderel.android.business;

import com.obderel.android.account.mapping.LocalStore;

/**
 * Base of every request: the login token is filled in when the request is built. The code then
 * copies it into {@code token} for the calls that send it under that key.
 */
public class BaseRequest {
    public String authTkn;
    public String token;

    public BaseRequest() {
        this.authTkn = LocalStore.getToken();
    }
}
