/*
 * When the dialog is dismissed, reloads the activity using reloadTarget. The field is read at
 * dismiss time, not at construction.
 */
package com.obderel.android.common;

import android.content.DialogInterface;

class OnDismissReloadListener
    implements DialogInterface.OnDismissListener
{

    final SelectPolicyActivity activity;

    public void onDismiss(DialogInterface dialoginterface)
    {
        activity.reload(activity.reloadTarget);
    }

    OnDismissReloadListener(SelectPolicyActivity activity)
    {
        this.activity = activity;
    }
}
