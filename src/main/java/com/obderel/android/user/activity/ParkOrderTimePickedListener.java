package com.obderel.android.user.activity;

import com.obderel.android.R;
import com.obderel.android.epark.fragment.ParkOrderTimeFragment;
import com.obderel.android.fragment.ProgressDialogFragment;

import hirondelle.date4j.DateTime;

/**
 * Stores the chosen taking time, then sends either a change request or a first submission.
 */
class ParkOrderTimePickedListener implements ParkOrderTimeFragment.ParkOrderTimeSelectedListener {
    final ParkOrderDetailActivity activity;
    ParkOrderTimePickedListener(ParkOrderDetailActivity activity){
        super();
        this.activity=activity;
    }
    @Override
    public void onTimeSelected(DateTime paramDateTime, String paramString)
    {this.activity.takingTime = paramDateTime;
        this.activity.takingTimeText = paramString;
        ProgressDialogFragment localProgressDialogFragment = new ProgressDialogFragment();
        // Not cancelable, so the user cannot close it mid-request.
        localProgressDialogFragment.setCancelable(false);
        localProgressDialogFragment.setMessage(this.activity.getString(R.string.submit));
        localProgressDialogFragment.show(this.activity.getFragmentManager(), "");
        // modifyingTime selects the change request. Otherwise the time is submitted as new.
        if (this.activity.modifyingTime){this.activity.modifyTakingTime(localProgressDialogFragment);return;}this.activity.submitTakingTime(localProgressDialogFragment);
    }
}
