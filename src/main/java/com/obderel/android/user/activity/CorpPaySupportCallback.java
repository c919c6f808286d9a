/*
 * Decides from the payment method response how UserModifyPassWordActivity starts. When the call
 * succeeded and pre-deposit or credit consumption is supported, it hands over to loadCorpPayInfo.
 * In every other case it sets up a single page with swiping off and the tabs hidden, then hides
 * loading itself. The activity fields it touches are package-visible for this.
 */
package com.obderel.android.user.activity;

import android.view.View;

import com.obderel.android.R;
import com.obderel.android.business.account.GetPaymentMethodResponse;

class CorpPaySupportCallback implements com.obderel.android.pay.PayManager.PaymentMethodCallback {

    final UserModifyPassWordActivity activity;

    CorpPaySupportCallback(UserModifyPassWordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPaymentMethods(GetPaymentMethodResponse response, String errorMsg) {
        // A null response (the request failed) takes the failure branch.
        if (response != null && "T".equals(response.isSuccess)) {
            // Only a successful response that supports pre-deposit or credit consumption goes on
            // to load corp pay info.
            if (response.isSupportPreDeposit || response.isSupportCreditConsume) {
                // Loading is not hidden on this branch; that is left to loadCorpPayInfo.
                this.activity.loadCorpPayInfo();
            } else {
                // This block is the same as the failure branch below. It selects page 0, turns off
                // swiping, hides the tabs, sets the register title and installs a fresh adapter
                // before hiding loading.
                this.activity.mViewPager.setCurrentItem(0);
                this.activity.mViewPager.setCanScroll(false);
                this.activity.tabLayout.setVisibility(View.GONE);
                this.activity.getSupportActionBar().setTitle(this.activity.getString(R.string.user_password_chang_register));
                // The adapter is an inner class of the activity, so it is created through the
                // activity instance.
                this.activity.pagerAdapter = this.activity.new PasswordPagerAdapter(this.activity.getFragmentManager());
                this.activity.mViewPager.setAdapter(this.activity.pagerAdapter);
                this.activity.mViewPager.setOffscreenPageLimit(0);
                // Hidden last, so the page is in place before the loading view goes away.
                this.activity.hideLoading();
            }
        } else {
            // Reached when response is null or isSuccess is anything but "T", including null,
            // because equals is called on the literal.
            this.activity.mViewPager.setCurrentItem(0);
            this.activity.mViewPager.setCanScroll(false);
            this.activity.tabLayout.setVisibility(View.GONE);
            this.activity.getSupportActionBar().setTitle(this.activity.getString(R.string.user_password_chang_register));
            this.activity.pagerAdapter = this.activity.new PasswordPagerAdapter(this.activity.getFragmentManager());
            this.activity.mViewPager.setAdapter(this.activity.pagerAdapter);
            this.activity.mViewPager.setOffscreenPageLimit(0);
            this.activity.hideLoading();
        }
    }
}
