/*
 * When the dialog is dismissed, refreshes the activity using refreshTarget. The field is read at
 * dismiss time, not at construction.
 */
package com.obderel.android.common;

import android.content.DialogInterface;

class OnDismissRefreshListener
    implements DialogInterface.OnDismissListener
{

    final SelectPolicyActivity activity;

    public void onDismiss(DialogInterface dialoginterface)
    {
        activity.refresh(activity.refreshTarget);
    }

    OnDismissRefreshListener(SelectPolicyActivity activity)
    {
        this.activity = activity;
    }
}
