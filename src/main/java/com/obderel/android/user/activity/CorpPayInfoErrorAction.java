/*
 * When the corporate pay info request fails, this pins the password pager to its first page by
 * disabling scrolling and hiding the tabs. It then sets the title to the register-change string
 * and hides the loading view.
 */
package com.obderel.android.user.activity;

import android.view.View;

import com.obderel.android.R;

class CorpPayInfoErrorAction implements rx.functions.Action1 {

    final UserModifyPassWordActivity activity;

    CorpPayInfoErrorAction(UserModifyPassWordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Object o) {
        onCorpPayInfoError((Throwable) o);
    }

    public void onCorpPayInfoError(Throwable e) {
        this.activity.mViewPager.setCurrentItem(0);
        this.activity.mViewPager.setCanScroll(false);
        this.activity.tabLayout.setVisibility(View.GONE);
        this.activity.getSupportActionBar().setTitle(this.activity.getString(R.string.user_password_chang_register));
        this.activity.hideLoading();
    }
}
