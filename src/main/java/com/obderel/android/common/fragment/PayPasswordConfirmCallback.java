/*
 * Passes the confirm tap to validateInput with the form dialog, so that changePassword can close
 * the dialog once the progress dialog is dismissed.
 */
package com.obderel.android.common.fragment;

import com.afollestad.materialdialogs.MaterialDialog;
import com.obderel.android.helper.DialogHelper;

class PayPasswordConfirmCallback implements DialogHelper.ConfirmListener {
    final SetCorpPayPasswordFragment fragment;

    PayPasswordConfirmCallback(SetCorpPayPasswordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onConfirm(MaterialDialog dialog) {
        fragment.validateInput(dialog);
    }
}
