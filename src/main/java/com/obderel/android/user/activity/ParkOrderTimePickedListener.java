/*
 * Handles a taking time picked in ParkOrderTimeFragment. It stores the time and its label on the
 * activity and shows a non-cancelable submit progress dialog. It then sends the time, together
 * with that dialog, either as a change or as a first submission.
 */
package com.obderel.android.user.activity;

import com.obderel.android.R;
import com.obderel.android.epark.fragment.ParkOrderTimeFragment;
import com.obderel.android.fragment.ProgressDialogFragment;

import hirondelle.date4j.DateTime;

class ParkOrderTimePickedListener implements ParkOrderTimeFragment.ParkOrderTimeSelectedListener {
    final ParkOrderDetailActivity activity;
    ParkOrderTimePickedListener(ParkOrderDetailActivity activity){
        super();
        this.activity=activity;
    }
    @Override
    public void onTimeSelected(DateTime time, String text)
    {this.activity.takingTime = time;
        this.activity.takingTimeText = text;
        ProgressDialogFragment progress = new ProgressDialogFragment();
        progress.setCancelable(false);
        progress.setMessage(this.activity.getString(R.string.submit));
        progress.show(this.activity.getFragmentManager(), "");
        // modifyingTime picks the route: true calls modifyTakingTime, false calls
        // submitTakingTime. The time fields are set first because ModifyTimeDismissListener reads
        // them later for display.
        if (this.activity.modifyingTime){this.activity.modifyTakingTime(progress);return;}this.activity.submitTakingTime(progress);
    }
}
