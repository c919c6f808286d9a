/*
 * Checks what IndexActivity does at start-up, against the server state of a freshly logged-in
 * user. The update check reads appReleases. On mobile data it offers the update in a dialog and
 * downloads only on confirm. On Wi-Fi it downloads at once, with no network it downloads nothing,
 * and an APK already on disk shows the install bar. The same start also fills the user's name and
 * company, caches the company settings, and registers one push client. release() adds a release
 * record, network() sets the active connection in Robolectric's ConnectivityManager shadow, and
 * downloads() counts requests queued with the DownloadManager shadow.
 */
package com.obderel.android.home.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonObject;
import com.obderel.android.LoginActivity;
import com.obderel.android.MiutripApplication;
import com.obderel.android.R;
import com.obderel.android.TestServer;
import com.obderel.android.business.account.GetCorpCostResponse;
import com.obderel.android.data.AppCacheManager;
import com.obderel.android.storage.AppInfoHelper;
import com.obderel.android.user.activity.UserInfoModifyActivity;
import com.obderel.stub.StandInServer;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class IndexActivityTest {
    private StandInServer server;

    @BeforeClass
    public static void server() {
        TestServer.fresh();
    }

    @Before
    public void setUp() {
        server = TestServer.freshLoggedIn("zhangsan");
    }

    private IndexActivity start() {
        return Robolectric.buildActivity(IndexActivity.class).setup().get();
    }

    /**
     * The name is reused in the APK URL and, as the apkPath assertion shows, in the local file
     * name "下载新版?<name>".
     */
    private void release(String name, int code) {
        JsonObject r = new JsonObject();
        r.addProperty("name", name);
        r.addProperty("code", code);
        r.addProperty("url", "apk/miutrip-" + name + ".apk");
        r.addProperty("explain", "修复若干问题");
        server.array("appReleases").add(r);
    }

    private void network(int type) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Reports an available, connected network of the given type with subtype 0, which is what
        // the activity reads to choose between asking and downloading.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED));
    }

    private ShadowDownloadManager downloads(IndexActivity a) {
        return shadowOf((DownloadManager) a.getSystemService(Context.DOWNLOAD_SERVICE));
    }

    @Test
    public void newVersionOnMobileDataIsOfferedAndDownloadedOnConfirm() {
        release("2.0", 2);
        network(ConnectivityManager.TYPE_MOBILE);
        IndexActivity a = start();
        // On mobile data the activity waits for the user: a MaterialDialog appears and no request
        // is queued yet.
        TestServer.await(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog);
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals(0, downloads(a).getRequestCount());
        // The positive button alone triggers the single download request.
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        assertEquals(1, downloads(a).getRequestCount());
        // The file is named after the new version, where the next start looks for it.
        assertEquals(AppInfoHelper.getDownloadPath(a, "下载新版?2.0"), a.apkPath);
    }

    @Test
    public void newVersionOnWifiDownloadsAtOnceAndNoNetworkDoesNothing() {
        release("2.0", 2);
        network(ConnectivityManager.TYPE_WIFI);
        IndexActivity a = start();
        // On Wi-Fi the request is queued without any dialog.
        TestServer.await(() -> downloads(a).getRequestCount() == 1);

        ConnectivityManager cm = (ConnectivityManager) a.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network means no connection at all.
        shadowOf(cm).setActiveNetworkInfo(null);
        IndexActivity b = start();
        TestServer.await(() -> b.userInfo != null);
        // The count still holds a's one request, so 1 here means b queued none. Waiting for
        // userInfo gives b's start-up time to run first.
        assertEquals(1, downloads(b).getRequestCount());
    }

    @Test
    public void downloadedApkShowsUpdateBar() throws Exception {
        release("2.0", 2);
        // Puts a file where the download of version 2.0 would land, so start-up finds it and
        // offers to install instead of downloading. The || exists() covers a file left behind by
        // an earlier run.
        File apk = new File(AppInfoHelper.getDownloadPath(RuntimeEnvironment.getApplication(), "下载新版?2.0"));
        apk.getParentFile().mkdirs();
        assertTrue(apk.createNewFile() || apk.exists());
        IndexActivity a = start();
        TestServer.await(() -> a.updateLayout.getVisibility() == View.VISIBLE);
        assertEquals(a.getString(R.string.update_ready_install), a.updateText.getText().toString());
    }

    @Test
    public void startShowsUserAndCachesCompanySettings() {
        IndexActivity a = start();
        // Every value below arrives from a separate asynchronous load, so the test waits for all
        // of them together before asserting any. The loads are user info, expense type, taxi
        // cities, one push-client registration, note tips, service phone, QR-code URL and company
        // cost settings.
        TestServer.await(() -> a.userInfo != null && a.flightOrder.expensesType != null
                && AppCacheManager.getInstance().get(IndexActivity.TAXI_CITIES) != null && server.array("pushClients").size() == 1
                && !AppInfoHelper.getNoteToolTips(a).isEmpty() && !AppInfoHelper.getServicePhone(a).isEmpty()
                && AppInfoHelper.getDownloadCodeUrl(a) != null && AppCacheManager.getInstance().get(GetCorpCostResponse.class.getName()) != null);
        assertEquals("张三", ((TextView) a.findViewById(R.id.index_user_name)).getText().toString());
        assertEquals("欧德勒科技", ((TextView) a.findViewById(R.id.index_corp_name)).getText().toString());
        assertEquals("zhangsan", AppCacheManager.getInstance().getUserInfo(a).uid);
        assertEquals("因公出行请选择成本中心,无,退改签以航司规定为准", AppInfoHelper.getNoteToolTips(a));
        assertEquals("4008200000", AppInfoHelper.getServicePhone(a));
        // The QR-code URL is built per company and ends in the corpID, C001.
        assertTrue(AppInfoHelper.getDownloadCodeUrl(a).endsWith("qr/C001.png"));
        assertNotNull(AppCacheManager.getInstance().get(GetCorpCostResponse.class.getName()));
        assertEquals("PUB", a.flightOrder.expensesType);
        assertEquals(3, ((List<?>) AppCacheManager.getInstance().get(IndexActivity.TAXI_CITIES)).size());
    }

    @Test
    public void selfPaidCompanyGivesOwnExpense() {
        server.find("corpSettings", "corpId", "C001").addProperty("costBearer", "self");
        IndexActivity a = start();
        TestServer.await(() -> a.flightOrder.expensesType != null);
        assertEquals("OWN", a.flightOrder.expensesType);
    }

    @Test
    public void profileScreensOpenFromTheMenuAndAChangedUserIsLoadedAgain() {
        IndexActivity a = start();
        TestServer.await(() -> a.userInfo != null);
        // Menu item 0 starts UserInfoModifyActivity for a result. Returning RESULT_INFO_MODIFIED
        // makes the activity fetch the user again, which picks up the changed realName.
        shadowOf(a).clickMenuItem(0);
        Intent opened = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(UserInfoModifyActivity.class.getName(), opened.getComponent().getClassName());
        server.user("zhangsan").addProperty("realName", "张三丰");
        shadowOf(a).receiveResult(opened, IndexActivity.RESULT_INFO_MODIFIED, null);
        TestServer.await(() -> ((TextView) a.findViewById(R.id.index_user_name)).getText().toString().equals("张三丰"));
    }

    @Test
    public void expiredLoginAsksToLogInAgain() {
        // A saved token the server does not recognise yields both a toast and a MaterialDialog.
        // Confirming the dialog opens LoginActivity and leaves this activity running.
        MiutripApplication.getInstance().getLocalStore().saveLogin("zhangsan", "expired-token");
        IndexActivity a = start();
        TestServer.await(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog
                && "登录失效,请重新登录".equals(((MaterialDialog) ShadowDialog.getLatestDialog()).getContentView().getText().toString()));
        assertEquals("登录已过期，请重新登录", ShadowToast.getTextOfLatestToast());
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertFalse(a.isFinishing());
    }
}
