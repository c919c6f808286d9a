/*
 * Puts the user info response on IndexActivity and then asks the activity to refresh from it.
 */
package com.obderel.android.home.activity;

import com.obderel.android.business.account.UserInfoResponse;

import rx.functions.Action1;

class UserInfoCallback implements Action1
{
    final IndexActivity activity;

    UserInfoCallback(IndexActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void call(Object response)
    {
        this.storeUserInfo((UserInfoResponse) response);
    }

    public void storeUserInfo(UserInfoResponse result)
    {
        // Assigning first means refreshUserInfo already sees the new value in activity.userInfo.
        activity.userInfo = result;
        activity.refreshUserInfo();
    }
}
