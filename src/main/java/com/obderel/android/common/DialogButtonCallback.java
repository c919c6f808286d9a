package com.obderel.android.common;

import com.afollestad.materialdialogs.MaterialDialog;

class DialogButtonCallback extends MaterialDialog.b
{

    final SelectPolicyActivity activity;

    /**
     * Saves and finishes the selection before dismissing the dialog.
     */
    public void b(MaterialDialog materialdialog)
    {
        super.b(materialdialog);
        activity.saveSelection();
        activity.finishSelection();
        materialdialog.dismiss();
    }

    /**
     * Only dismisses the dialog; nothing is saved.
     */
    public void c(MaterialDialog materialdialog)
    {
        super.c(materialdialog);
        materialdialog.dismiss();
    }

    DialogButtonCallback(SelectPolicyActivity selectpolicyactivity)
    {
        activity = selectpolicyactivity;
    }
}
