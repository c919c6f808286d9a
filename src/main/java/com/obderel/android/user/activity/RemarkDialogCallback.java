/*
 * Checks run in order: first a blank remark, then an empty return selection. Each failure is shown
 * in its own message dialog while the input dialog stays open. Only when both checks pass does
 * applyReturn receive the trimmed remark and the dialog.
 */
package com.obderel.android.user.activity;

import android.widget.EditText;

import com.afollestad.materialdialogs.MaterialDialog;
import com.obderel.android.R;
import com.obderel.android.fragment.MessageDialogFragment;

/**
 * Button callback for the return request dialog. onNegative closes the dialog; onPositive validates the
 * input and submits.
 */
class RemarkDialogCallback extends MaterialDialog.ButtonCallback {

    final FlightOrderDetailActivity activity;

    final EditText remarkInput;

    RemarkDialogCallback(FlightOrderDetailActivity activity, EditText remarkinput) {
        this.activity = activity;
        this.remarkInput = remarkinput;
    }

    @Override
    public void onNegative(MaterialDialog dialog) {
        // The superclass handler runs first; the dialog is then closed explicitly.
        super.onNegative(dialog);
        dialog.dismiss();
    }

    @Override
    public void onPositive(MaterialDialog dialog) {
        super.onPositive(dialog);

        // Trimming makes whitespace-only input count as blank, so "   " fails.
        if ("".equals(remarkInput.getText().toString().trim())) {
            final MessageDialogFragment messageDialogFragment = new MessageDialogFragment();
            messageDialogFragment.setMessage(activity.getString(R.string.select_remark_error));
            messageDialogFragment.show(activity.getFragmentManager(), "");
        } else if (activity.returnSelections.size() == 0) {
            final MessageDialogFragment messageDialogFragment = new MessageDialogFragment();
            messageDialogFragment.setMessage(activity.getString(R.string.select_return_error));
            messageDialogFragment.show(activity.getFragmentManager(), "");
        } else {
            // The dialog is handed on so applyReturn can close it; this branch does not dismiss it
            // itself.
            activity.applyReturn(remarkInput.getText().toString().trim(), dialog);
        }
    }
}
