/*
 * Runs a payment in a WebView built in code, opening the URL from EXTRA_URL with JavaScript
 * enabled. showPayResult stores the outcome text, and closePage turns it into the activity result:
 * RESULT_OK only when the text equals the pay_succeed string, otherwise RESULT_CANCELED. The text
 * itself always goes back in EXTRA_RESULT. Back moves through the page history first, and on the
 * first page it opens PayDialogFragment.
 */
package com.obderel.android.common;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.Toast;

import com.obderel.android.BaseActivity;
import com.obderel.android.R;

/**
 * Pays in the pay service's web page. The page is opened from the Intent's EXTRA_URL; when it
 * leads to the result page, the outcome is shown and handed back (RESULT_OK when paid, with the
 * text in EXTRA_RESULT), and the page closes.
 */
public class WebPayActivity extends BaseActivity {
    public static final String EXTRA_URL = "url";
    public static final String EXTRA_RESULT = "payResult";

    WebView webView;
    /**
     * This stays null until showPayResult runs, and a null value makes closePage report
     * RESULT_CANCELED.
     */
    String payResult;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new PayWebViewClient(this));
        setContentView(webView);
        webView.loadUrl(getIntent().getStringExtra(EXTRA_URL));
    }

    /** The outcome outlives the page, which closes right after: a toast, and the result extra. */
    void showPayResult(String message) {
        payResult = message;
        // The application context is used so the toast does not depend on this activity, which may
        // be finishing.
        Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
    }

    void closePage() {
        Intent data = new Intent();
        data.putExtra(EXTRA_RESULT, payResult);
        // The constant string's equals is called on payResult, so a null result gives
        // RESULT_CANCELED without failing.
        setResult(getString(R.string.pay_succeed).equals(payResult) ? RESULT_OK : RESULT_CANCELED, data);
        finish();
    }

    /** Back goes back in the page; on its first page it asks before leaving the payment. */
    @Override
    public void onBackPressed() {
        // The page's own history is used first, and the leave dialog appears only when there is
        // nothing to go back to.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            new PayDialogFragment().show(getFragmentManager(), PayDialogFragment.class.getSimpleName());
        }
    }

    /** "Leave the payment?": confirming closes the page unpaid. */
    public static class PayDialogFragment extends DialogFragment {
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            return new AlertDialog.Builder(getActivity())
                    .setMessage(R.string.pay_leave_tip)
                    .setPositiveButton(R.string.ok, new PayDialogClickListener(this))
                    .setNegativeButton(R.string.cancel, null)
                    .create();
        }
    }
}
