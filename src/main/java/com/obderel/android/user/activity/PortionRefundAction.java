/*
 * Success handler for a partial refund of a train order. It closes the refund dialog, shows which
 * passengers were refunded, and leaves the follow-up to a dismiss listener that reads this
 * action's type.
 */
package com.obderel.android.user.activity;

import android.app.Dialog;

import com.obderel.android.R;
import com.obderel.android.business.train.PortionRefundResponse;
import com.obderel.android.business.train.TrainOrderPassengerModel;
import com.obderel.android.fragment.ProgressDialogFragment;

import rx.functions.Action1;

class PortionRefundAction implements Action1 {
    final TrainOrderDetailActivity activity;
    final Dialog dialog;
    final ProgressDialogFragment fragment;
    final int type;

    PortionRefundAction(TrainOrderDetailActivity activity, Dialog dialog, ProgressDialogFragment fragment, int type) {
        this.activity = activity;
        this.dialog = dialog;
        this.fragment = fragment;
        this.type = type;
    }

    @Override
    public void call(Object o) {
        handlePortionRefund((PortionRefundResponse) o);
    }

    public void handlePortionRefund(PortionRefundResponse response) {
        dialog.dismiss();
        String passengerName = "";
        // Names come from the activity's selectedPassengers, each followed by a space. For
        // passengers A and B the message starts "A B " before the user_refund_access text; with
        // none selected, only that text is shown.
        for (TrainOrderPassengerModel item : activity.selectedPassengers) {
            passengerName = passengerName + item.passengerName + " ";
        }

        fragment.showSuccess(passengerName + activity.getString(R.string.user_refund_access));

        fragment.setOnDismissListener(new PortionRefundDismissListener(this));
    }
}
