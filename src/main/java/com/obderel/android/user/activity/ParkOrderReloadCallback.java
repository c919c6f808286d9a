/*
 * Bridges ParkDateSelectFragment's date-range reset to the activity's reload, so a reset reloads
 * the park order detail.
 */
package com.obderel.android.user.activity;

import com.obderel.android.epark.fragment.ParkDateSelectFragment;

class ParkOrderReloadCallback implements ParkDateSelectFragment.DateRangeResetListener {
    final ParkOrderDetailActivity activity;
    ParkOrderReloadCallback(ParkOrderDetailActivity activity){
        super();
        this.activity=activity;
    }
    @Override
    public void onReload(){this.activity.reload();}
}
