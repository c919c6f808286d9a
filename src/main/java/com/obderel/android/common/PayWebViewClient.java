/*
 * Intercepts each URL the pay WebView is asked to load. A payment result URL shows a success or
 * failure message based on its last two characters, then closes the page. Any other URL is loaded
 * in the same WebView.
 */
package com.obderel.android.common;

import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.obderel.android.R;

import java.util.Locale;

class PayWebViewClient extends WebViewClient
{

    final WebPayActivity activity;

    public boolean shouldOverrideUrlLoading(WebView webview, String s)
    {
        if (isPayResultUrl(s))
        {
            // The result page URL ends with the two-character status code
            if ("01".equalsIgnoreCase(s.substring(s.length() - 2)))
            {
                activity.showPayResult(activity.getString(R.string.pay_succeed));
            } else
            {
                activity.showPayResult(activity.getString(R.string.pay_failed));
            }
            activity.closePage();
        } else
        {
            webview.loadUrl(s);
        }
        // Returning true in both branches keeps the WebView from loading the URL itself, which is
        // why the other branch calls loadUrl explicitly.
        return true;
    }

    private static boolean isPayResultUrl(String url)
    {
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        String host = uri.getHost();
        String path = uri.getPath();
        // A URL without a scheme, host or path, such as a relative one, is never treated as a
        // result page.
        if (scheme == null || host == null || path == null)
        {
            return false;
        }
        // Lowercasing with Locale.US makes the scheme and host checks case-insensitive, while the
        // path prefix check stays case-sensitive.
        scheme = scheme.toLowerCase(Locale.US);
        host = host.toLowerCase(Locale.US);
        return ("http".equals(scheme) || "https".equals(scheme))
                && ("travel.example".equals(host) || host.endsWith(".travel.example"))
                && path.startsWith("/PayEmptyResult.aspx");
    }

    PayWebViewClient(WebPayActivity activity)
    {
        this.activity = activity;
    }
}
