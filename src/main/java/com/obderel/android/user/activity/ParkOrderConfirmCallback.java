/*
 * On confirmation it closes the confirm dialog and shows a progress dialog with the submit text.
 * It then hands that dialog to the activity's submitAfterConfirm, which uses it while submitting.
 */
package com.obderel.android.user.activity;

import com.afollestad.materialdialogs.MaterialDialog;
import com.obderel.android.R;
import com.obderel.android.fragment.ProgressDialogFragment;
import com.obderel.android.helper.DialogHelper;

class ParkOrderConfirmCallback implements DialogHelper.ConfirmListener {
    final ParkOrderDetailActivity activity;
    ParkOrderConfirmCallback(ParkOrderDetailActivity activity){
        this.activity=activity;
    }
    @Override
    public void onConfirm(MaterialDialog dialog)
    {
        dialog.dismiss();
        ProgressDialogFragment progress = new ProgressDialogFragment();
        // Not cancelable, so the user cannot dismiss it while the submission runs.
        progress.setCancelable(false);
        progress.setMessage(activity.getString(R.string.submit));
        progress.show(activity.getFragmentManager(), "");
        activity.submitAfterConfirm(progress);
    }
}
