package com.obderel.android.common;

import com.afollestad.materialdialogs.MaterialDialog;

class DialogButtonCallback extends MaterialDialog.ButtonCallback
{

    final SelectPolicyActivity activity;

    /**
     * Saves and finishes the selection before dismissing the dialog.
     */
    public void onPositive(MaterialDialog materialdialog)
    {
        super.onPositive(materialdialog);
        activity.saveSelection();
        activity.finishSelection();
        materialdialog.dismiss();
    }

    /**
     * Only dismisses the dialog; nothing is saved.
     */
    public void onNegative(MaterialDialog materialdialog)
    {
        super.onNegative(materialdialog);
        materialdialog.dismiss();
    }

    DialogButtonCallback(SelectPolicyActivity activity)
    {
        this.activity = activity;
    }
}
