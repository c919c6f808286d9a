/*
 * Runs when the progress dialog from changePassword is dismissed. It closes the form dialog given
 * at construction and then calls the owner's dismiss callback if one is set.
 */
package com.obderel.android.common.fragment;

import android.content.DialogInterface;

import com.afollestad.materialdialogs.MaterialDialog;

class DialogDismissListener implements DialogInterface.OnDismissListener {
    final SetCorpPayPasswordFragment owner;
    final MaterialDialog dialog;

    DialogDismissListener(SetCorpPayPasswordFragment owner, MaterialDialog materialDialog) {
        this.owner = owner;
        this.dialog = materialDialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Closes the stored form dialog, not the dialog passed to this method, which is the one
        // already dismissed.
        this.dialog.dismiss();
        if (owner.dismissListener != null) {
            owner.dismissListener.onDismissed();
        }
    }
}
