/*
 * When the pay-mode request fails, stores -1 as the hotel pay mode, apart from the 0 and 1 saved
 * on success.
 */
package com.obderel.android.home.activity;

import com.obderel.android.storage.AppInfoHelper;

import rx.functions.Action1;

class PayModeErrorCallback implements Action1
{
    final IndexActivity activity;

    PayModeErrorCallback(IndexActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void call(Object error)
    {
        this.resetPayMode((Throwable) error);
    }


    public void resetPayMode(Throwable error)
    {
        // The error itself is neither shown nor logged.
        AppInfoHelper.saveHotelPayMode(activity.getApplicationContext(), -1);
    }
}
