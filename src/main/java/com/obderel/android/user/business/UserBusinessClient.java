/*
 * Wraps the app-version request for the user screens and returns the observable from
 * AccountService unchanged.
 */
package com.obderel.android.user.business;

import com.obderel.android.account.mapping.AccountService;
import com.obderel.android.business.comm.GetAppVersionRequest;
import com.obderel.android.business.comm.GetAppVersionResponse;

import rx.Observable;

/**
 * The user screens' calls to the server.
 */
public class UserBusinessClient {
    /** The server's version record of the Android app; failures arrive as RequestErrorThrowable. */
    public Observable<GetAppVersionResponse> getAppVersion() {
        // A fresh empty request on each call; no field is filled in here.
        return AccountService.getAppVersion(new GetAppVersionRequest());
    }
}
