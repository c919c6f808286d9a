/*
 * Success handler for changing the taking time. It shows a success message in the progress dialog
 * and leaves the screen update to ModifyTimeDismissListener. The new time is therefore displayed,
 * and the order status refreshed, only after that dialog closes. The response is not read.
 */
package com.obderel.android.user.activity;

import com.obderel.android.R;
import com.obderel.android.business.epark.ModifyTakingTimeResponse;
import com.obderel.android.fragment.ProgressDialogFragment;

import rx.functions.Action1;

class ModifyTakingTimeAction implements Action1 {
    final ParkOrderDetailActivity activity;
    final ProgressDialogFragment dialogFragment;
    ModifyTakingTimeAction(ParkOrderDetailActivity activity, ProgressDialogFragment dialogFragment){
        super();
        this.activity=activity;
        this.dialogFragment=dialogFragment;
    }
    @Override
    public void call(Object o){
        onModifyTakingTimeSuccess((ModifyTakingTimeResponse) o);
    }
    public void onModifyTakingTimeSuccess(ModifyTakingTimeResponse response){
        this.dialogFragment.showSuccess(this.activity.getString(R.string.login_tip_success));
        this.dialogFragment.setOnDismissListener(new ModifyTimeDismissListener(this));
    }
}
