/*
 * Turns the corporate info response into a stored hotel pay mode.
 */
package com.obderel.android.home.activity;

import com.obderel.android.business.account.GetCorpInfoResponse;
import com.obderel.android.storage.AppInfoHelper;

import rx.functions.Action1;

class CorpInfoCallback implements Action1
{
    final IndexActivity activity;

    CorpInfoCallback(IndexActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void call(Object response)
    {
        this.applyCorpPayMode((GetCorpInfoResponse) response);
    }

    public void applyCorpPayMode(GetCorpInfoResponse result)
    {
        // A true htlDisplayPay is saved as 0 and false as 1; PayModeErrorCallback saves -1 on
        // failure, so readers see three values.
        AppInfoHelper.saveHotelPayMode(activity.getApplicationContext(), result.htlDisplayPay ? 0 : 1);
    }
}
