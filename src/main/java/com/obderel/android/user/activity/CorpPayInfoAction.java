/*
 * Rx success handler for the corporate pay info request in UserModifyPassWordActivity. It copies
 * hasMobile and receiveMobile into the activity, then builds a PasswordPagerAdapter, attaches it
 * to the pager and hides the loading view.
 */
package com.obderel.android.user.activity;

import com.obderel.android.business.account.GetCorpPayInfoResponse;

class CorpPayInfoAction implements rx.functions.Action1 {

    final UserModifyPassWordActivity activity;

    CorpPayInfoAction(UserModifyPassWordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Object o) {
        onCorpPayInfoLoaded((GetCorpPayInfoResponse) o);
    }

    public void onCorpPayInfoLoaded(GetCorpPayInfoResponse response) {
        this.activity.hasMobile = response.hasMobile;
        this.activity.receiveMobile = response.receiveMobile;
        // The flags are set before the adapter is created, so the adapter and its pages see them
        // from the start.
        this.activity.pagerAdapter = this.activity.new PasswordPagerAdapter(this.activity.getFragmentManager());
        this.activity.mViewPager.setAdapter(this.activity.pagerAdapter);
        this.activity.mViewPager.setOffscreenPageLimit(0);
        this.activity.hideLoading();
    }
}
