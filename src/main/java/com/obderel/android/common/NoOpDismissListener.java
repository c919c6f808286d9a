/*
 * Dismiss listener that does nothing when the dialog closes. It only holds the activity reference.
 */
package com.obderel.android.common;

import android.content.DialogInterface;

class NoOpDismissListener
    implements DialogInterface.OnDismissListener
{

    final SelectPolicyActivity activity;

    public void onDismiss(DialogInterface dialoginterface)
    {
    }

    NoOpDismissListener(SelectPolicyActivity activity)
    {
        this.activity = activity;
    }
}
