package com.obderel.android.user.activity;

import android.content.DialogInterface;
import android.view.View;

class PortionRefundDismissListener implements DialogInterface.OnDismissListener {
    final PortionRefundAction parent;

    PortionRefundDismissListener(PortionRefundAction parent) {
        this.parent = parent;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Only type 1 hides the refund button. The order is refreshed for every
        // type.
        if (parent.type == 1) {
            parent.activity.mVRefundBtn.setVisibility(View.GONE);
        }
        parent.activity.refreshOrder();
    }
}
