/*
 * Receives the cancel response and reports the result on the progress dialog. Only on success does
 * it register ParkCancelOrderDismissListener, which updates the order screen when the dialog
 * closes.
 */
package com.obderel.android.user.activity;

import com.obderel.android.R;
import com.obderel.android.business.epark.CancelOrderResponse;
import com.obderel.android.fragment.ProgressDialogFragment;

import rx.functions.Action1;

/**
 * Success handler for order cancellation. It checks the response flag before treating the
 * cancellation as done.
 */
class ParkCancelOrderAction implements Action1 {
    final ParkOrderDetailActivity activity;
    final ProgressDialogFragment dialogFragment;
    ParkCancelOrderAction(ParkOrderDetailActivity activity, ProgressDialogFragment dialogFragment){
        super();
        this.activity=activity;
        this.dialogFragment=dialogFragment;
    }

    @Override
    public void call(Object o){onCancelOrderSuccess((CancelOrderResponse)o);}
    public void onCancelOrderSuccess(CancelOrderResponse response){
        // If the flag is false, a failure is shown and no dismiss listener is attached, so the
        // order views stay unchanged.
        if (!response.success){this.dialogFragment.showFailure(this.activity.getString(R.string.cancel_order_failed));return;}
        this.dialogFragment.showSuccess(this.activity.getString(R.string.cancel_order_success));
        // The listener is set after showSuccess, so the screen changes only once the dialog is
        // dismissed. The listener reaches the activity through this action.
        this.dialogFragment.setOnDismissListener(new ParkCancelOrderDismissListener(this));
    }
}
