/*
 * Closes the web pay page when any button of the pay dialog is clicked; the button index is not
 * checked. The fragment's host activity is cast to WebPayActivity.
 */
package com.obderel.android.common;

import android.content.DialogInterface;

class PayDialogClickListener
    implements DialogInterface.OnClickListener
{

    final WebPayActivity.PayDialogFragment dialogFragment;

    public void onClick(DialogInterface dialoginterface, int i)
    {
        ((WebPayActivity) dialogFragment.getActivity()).closePage();
    }

    PayDialogClickListener(WebPayActivity.PayDialogFragment dialogFragment)
    {
        this.dialogFragment = dialogFragment;
    }
}
