/*
 * Success handler for an immediate take-car request. It shows a success message in the progress
 * dialog and attaches TakeCarDismissListener, so ParkingActivity opens only after the user closes
 * that dialog. The response is not read.
 */
package com.obderel.android.user.activity;

import com.obderel.android.R;
import com.obderel.android.business.epark.TakingCaiImmediatelyResponse;
import com.obderel.android.fragment.ProgressDialogFragment;

import rx.functions.Action1;

class TakeCarImmediatelyAction implements Action1 {
    final ParkOrderDetailActivity activity;
    final ProgressDialogFragment dialogFragment;
    TakeCarImmediatelyAction(ParkOrderDetailActivity activity,ProgressDialogFragment dialogFragment){
        super();
        this.activity=activity;
        this.dialogFragment=dialogFragment;
    }

    @Override
    public void call(Object o)
    {onTakeCarSuccess((TakingCaiImmediatelyResponse)o);}
    public void onTakeCarSuccess(TakingCaiImmediatelyResponse response){
        this.dialogFragment.showSuccess(this.activity.getResources().getString(R.string.login_tip_success));
        // The listener must be in place before the dialog is dismissed; otherwise the move to
        // ParkingActivity does not happen.
        this.dialogFragment.setOnDismissListener(new TakeCarDismissListener(this));
    }
}
