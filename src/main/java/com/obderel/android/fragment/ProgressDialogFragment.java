/*
 * Runs a title-less progress dialog whose text and spinner visibility are pushed to the views by
 * render. That happens from onStart and from each setter, once getDialog() is non-null. The
 * success path ends by dismissing the dialog, while the error path only changes the dialog so the
 * user can close it. All dismiss routes (dismiss, dismissAllowingStateLoss, the dialog's own
 * onDismiss) go through notifyDismissed, which lets the listener run at most once per instance.
 */
package com.obderel.android.fragment;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.obderel.android.R;

/**
 * A progress dialog with a message. When the work ends it shows the outcome:
 * showSuccess / dismissWithMessage show the text (also as a toast) and close the dialog;
 * showError / showFailure stop the spinner, show the text and leave the dialog open until the
 * user closes it. The OnDismissListener fires whenever the dialog is dismissed.
 */
public class ProgressDialogFragment extends DialogFragment {

    private static final String KEY_MESSAGE = "message";

    private String message;
    /**
     * Once true, render hides the spinner; only finish sets it, and it is not saved across
     * recreation.
     */
    private boolean finished;
    private DialogInterface.OnDismissListener onDismissListener;
    /**
     * One-shot guard, because several dismiss paths can fire for a single close.
     */
    private boolean dismissNotified;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restored in onCreate, before onStart calls render; a message set before recreation is
        // not overwritten.
        if (savedInstanceState != null && message == null) {
            message = savedInstanceState.getString(KEY_MESSAGE);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.common_progress_dialog);
        // While work runs, a tap outside does not close the dialog; showError turns this on.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The dialog and its content view exist by onStart, so state set earlier is drawn here.
        render();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(KEY_MESSAGE, message);
    }

    public void setMessage(String message) {
        this.message = message;
        // Before the dialog exists this only stores the text, and onStart draws it.
        render();
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        this.onDismissListener = listener;
    }

    /** Shows {@code text} as the outcome and closes the dialog (the dismiss listener fires). */
    public void showSuccess(String text) {
        finish(text);
        // The toast needs an attached activity and is skipped for null or empty text.
        if (getActivity() != null && text != null && text.length() > 0) {
            Toast.makeText(getActivity(), text, Toast.LENGTH_SHORT).show();
        }
        dismissAllowingStateLoss();
    }

    /** Same as showSuccess: show the message briefly, then dismiss. */
    public void dismissWithMessage(String text) {
        showSuccess(text);
    }

    /** Stops the spinner and shows {@code text}; the user closes the dialog. */
    public void showError(String text) {
        finish(text);
        // Lets Back, and on the next line a tap outside, close the dialog now that the work has
        // ended.
        setCancelable(true);
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(true);
        }
    }

    /** Same as showError. */
    public void showFailure(String text) {
        showError(text);
    }

    @Override
    public void dismissAllowingStateLoss() {
        // If no dialog exists, no dialog onDismiss callback will arrive, so the listener has to be
        // told directly.
        boolean noDialog = getDialog() == null;
        // Skips the framework dismissal when the fragment is neither added nor attached to a
        // manager.
        if (isAdded() || getFragmentManager() != null) {
            super.dismissAllowingStateLoss();
        }
        if (noDialog) {
            notifyDismissed(null);
        }
    }

    @Override
    public void dismiss() {
        // Read before super.dismiss(), for the same reason as in dismissAllowingStateLoss.
        boolean noDialog = getDialog() == null;
        super.dismiss();
        if (noDialog) {
            notifyDismissed(null);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Runs when the dialog itself closes, whether from a dismiss call, Back or a tap outside.
        super.onDismiss(dialog);
        notifyDismissed(dialog);
    }

    private void notifyDismissed(DialogInterface dialog) {
        if (dismissNotified) {
            return;
        }
        dismissNotified = true;
        if (onDismissListener != null) {
            onDismissListener.onDismiss(dialog);
        }
    }

    private void finish(String text) {
        finished = true;
        message = text;
        render();
    }

    private void render() {
        Dialog dialog = getDialog();
        if (dialog == null) {
            return;
        }
        TextView text = (TextView) dialog.findViewById(R.id.common_progress_message);
        ProgressBar progress = (ProgressBar) dialog.findViewById(R.id.common_progress_bar);
        // The views are looked up each time and skipped if missing, so render does no harm before
        // the content view is set.
        if (text != null) {
            text.setText(message == null ? "" : message);
        }
        if (progress != null) {
            progress.setVisibility(finished ? View.GONE : View.VISIBLE);
        }
    }
}
