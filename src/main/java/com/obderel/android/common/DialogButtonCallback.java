/*
 * Handles the two buttons of a MaterialDialog, and each calls the superclass handler first.
 * Positive saves the selection, finishes the selection step and dismisses the dialog. Negative
 * only dismisses it.
 */
package com.obderel.android.common;

import com.afollestad.materialdialogs.MaterialDialog;

class DialogButtonCallback extends MaterialDialog.ButtonCallback
{

    final SelectPolicyActivity activity;

    public void onPositive(MaterialDialog dialog)
    {
        super.onPositive(dialog);
        // The selection is saved before finishSelection runs, so it is stored before the selection
        // step ends.
        activity.saveSelection();
        activity.finishSelection();
        dialog.dismiss();
    }

    public void onNegative(MaterialDialog dialog)
    {
        super.onNegative(dialog);
        dialog.dismiss();
    }

    DialogButtonCallback(SelectPolicyActivity activity)
    {
        this.activity = activity;
    }
}
