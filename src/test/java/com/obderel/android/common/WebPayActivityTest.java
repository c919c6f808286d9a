/*
 * Checks how WebPayActivity watches the pages its WebView opens, when it is started with a payment
 * page in the "url" extra. Ordinary pages load in the same WebView. A PayEmptyResult.aspx page
 * ends the screen, and its code parameter picks the result and the toast: 01 gives RESULT_OK, 02
 * gives RESULT_CANCELED. Both pay.travel.example over https and travel.example over http are
 * accepted, but xtravel.example is not. Pressing back asks for confirmation first, and confirming
 * also returns RESULT_CANCELED.
 */
package com.obderel.android.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.webkit.WebViewClient;

import com.obderel.android.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WebPayActivityTest {
    /**
     * Used both as the extra the activity reads and as the first URL it is expected to load.
     */
    private static final String PAGE = "https://pay.travel.example/Pay.aspx?orderNo=F1001";

    private WebPayActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebPayActivity.class).putExtra("url", PAGE);
        // setup() runs the whole create-to-resume cycle, so the first page load has already been
        // requested when the activity is returned.
        return Robolectric.buildActivity(WebPayActivity.class, intent).setup().get();
    }

    @Test
    public void catchesThePaidResultPage() {
        WebPayActivity a = open();
        assertEquals(PAGE, shadowOf(a.webView).getLastLoadedUrl());
        WebViewClient client = shadowOf(a.webView).getWebViewClient();
        client.shouldOverrideUrlLoading(a.webView, "https://pay.travel.example/Confirm.aspx");
        assertEquals("https://pay.travel.example/Confirm.aspx", shadowOf(a.webView).getLastLoadedUrl());
        assertFalse(a.isFinishing());
        // code=01 on the result page means success: the activity finishes with RESULT_OK and
        // toasts the success text.
        client.shouldOverrideUrlLoading(a.webView, "https://pay.travel.example/PayEmptyResult.aspx?orderNo=F1001&code=01");
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void reportsAFailedPaymentAndLeavingOnRequest() {
        WebPayActivity a = open();
        // Another host's page of that name is not the result page.
        shadowOf(a.webView).getWebViewClient().shouldOverrideUrlLoading(a.webView, "https://xtravel.example/PayEmptyResult.aspx?code=01");
        assertFalse(a.isFinishing());
        // This matches even though the host and scheme differ from PAGE, and code=02 turns it into
        // a failure with RESULT_CANCELED.
        shadowOf(a.webView).getWebViewClient().shouldOverrideUrlLoading(a.webView, "http://travel.example/PayEmptyResult.aspx?code=02");
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(a).getResultCode());
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());

        WebPayActivity b = open();
        // Back does not leave at once; it shows an AlertDialog, and only its positive button
        // finishes the screen.
        b.onBackPressed();
        TestServer.await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestServer.await(b::isFinishing);
        assertEquals(Activity.RESULT_CANCELED, shadowOf(b).getResultCode());
    }
}
