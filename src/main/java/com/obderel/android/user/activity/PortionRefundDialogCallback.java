/*
 * Button handler for the partial refund dialog. The negative button closes it; the positive button
 * checks that passengers are selected before asking the activity to request the refund.
 */
package com.obderel.android.user.activity;

import com.afollestad.materialdialogs.MaterialDialog;
import com.obderel.android.R;
import com.obderel.android.fragment.MessageDialogFragment;

import java.util.ArrayList;

class PortionRefundDialogCallback extends MaterialDialog.ButtonCallback {
    final TrainOrderDetailActivity activity;
    final ArrayList selectedPassengers;

    PortionRefundDialogCallback(TrainOrderDetailActivity activity, ArrayList selectedPassengers) {
        this.activity = activity;
        this.selectedPassengers = selectedPassengers;
    }

    @Override
    public void onNegative(MaterialDialog dialog) {
        super.onNegative(dialog);
        dialog.dismiss();
    }

    @Override
    public void onPositive(MaterialDialog dialog) {
        super.onPositive(dialog);
        // Emptiness is checked on the activity's selectedPassengers list, while the count passed
        // on comes from the list given to the constructor. With none selected, a message dialog
        // shows select_return_error and requestRefund is not called.
        if (this.activity.selectedPassengers.size() == 0) {
            MessageDialogFragment dialogFragment = new MessageDialogFragment();
            dialogFragment.setMessage(this.activity.getString(R.string.select_return_error));
            dialogFragment.show(this.activity.getFragmentManager(), "");
            return;
        }
        this.activity.requestRefund(dialog, this.selectedPassengers.size());
    }
}
