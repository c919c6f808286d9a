/*
 * On confirmation, dismisses the given MaterialDialog and then tells the activity's pager adapter
 * to refresh all pages. The dialog is closed before the refresh starts.
 */
package com.obderel.android.common;

import com.afollestad.materialdialogs.MaterialDialog;
import com.obderel.android.hotel.fragment.HotelDialogFragment;

class ConfirmDialogCallback
    implements HotelDialogFragment.HotelDialogListener
{

    final SelectPolicyActivity activity;

    public void onConfirm(MaterialDialog dialog)
    {
        dialog.dismiss();
        activity.pagerAdapter.refreshAll();
    }

    ConfirmDialogCallback(SelectPolicyActivity activity)
    {
        this.activity = activity;
    }
}
