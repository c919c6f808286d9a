package com.obderel.android.user.activity;

import android.content.DialogInterface;

class ChangeTelNumberDismissListener implements DialogInterface.OnDismissListener {
    final ChangeTelNumberAction parent;

    ChangeTelNumberDismissListener(ChangeTelNumberAction parent) {
        this.parent = parent;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Result code 10 is set before finish so the caller receives it.
        parent.activity.setResult(10);
        parent.activity.finish();
    }
}
