package com.obderel.android.user.activity;

import android.content.DialogInterface;

class CancelOrderDismissListener2 implements DialogInterface.OnDismissListener {
    final CancelOrderAction2 parent;

    CancelOrderDismissListener2(CancelOrderAction2 parent) {
        this.parent = parent;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The cancel and pay buttons are hidden at once, so they cannot be pressed again before
        // the refreshed order arrives.
        parent.activity.mVCancelBtn.setVisibility(8);
        parent.activity.mVPayBtn.setVisibility(8);
        parent.activity.refreshOrder();
    }
}
