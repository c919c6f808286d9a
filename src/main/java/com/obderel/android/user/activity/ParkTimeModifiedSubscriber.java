/*
 * Handles a successful parking-time change on ParkOrderDetailActivity by showing success in the
 * progress dialog. The screen update is left to ParkTimeModifiedDismissListener, which runs once
 * the dialog is closed.
 */
package com.obderel.android.user.activity;

import com.obderel.android.R;
import com.obderel.android.business.epark.ModifyParkingTimeResponse;
import com.obderel.android.fragment.ProgressDialogFragment;

import rx.functions.Action1;

class ParkTimeModifiedSubscriber implements Action1 {
    ParkOrderDetailActivity activity;
    ProgressDialogFragment fragment;

    ParkTimeModifiedSubscriber(ParkOrderDetailActivity activity, ProgressDialogFragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    @Override
    public void call(Object o) {
        onTimeModified((ModifyParkingTimeResponse) o);
    }

    /**
     * 修改成功
     */
    public void onTimeModified(ModifyParkingTimeResponse response) {
        // The response content is not read; reaching this method counts as success.
        fragment.showSuccess(activity.getString(R.string.login_tip_success));

        // Passing this lets the listener reach the activity when the dialog closes.
        fragment.setOnDismissListener(new ParkTimeModifiedDismissListener(this));
    }


}
