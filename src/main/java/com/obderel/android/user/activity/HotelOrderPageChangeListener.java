/*
 * Passes pager page changes on to HotelOrderDetailActivity.showPage.
 */
package com.obderel.android.user.activity;

import com.obderel.android.user.fragment.PagerFragment.PageChangeListener;

class HotelOrderPageChangeListener implements PageChangeListener {
    HotelOrderDetailActivity activity;

    HotelOrderPageChangeListener(HotelOrderDetailActivity odActivity) {
        this.activity = odActivity;
    }

    @Override
    public void onPageChanged(int position) {
        // Positions are shifted by one, so pager position 0 calls showPage(1).
        activity.showPage(position + 1);
    }
}
