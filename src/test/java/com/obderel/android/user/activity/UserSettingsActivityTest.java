/*
 * Robolectric tests of the settings screen, each run against a fresh test server with zhangsan
 * logged in. They cover the version and language labels, the update check through its dialog, the
 * download and the install intent, language switching that restarts home, the download-code
 * dialog, logout success and failure, and the back arrow and back key. Helpers start the screen
 * and wait for its version response, click and then pass through TestServer.await, accept the
 * latest alert dialog, and assert that the screen started a given activity with a given flag and
 * is finishing.
 */
package com.obderel.android.user.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DownloadManager;
import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonObject;
import com.obderel.android.DownLoadCompleteReceiver;
import com.obderel.android.LoginActivity;
import com.obderel.android.MiutripApplication;
import com.obderel.android.R;
import com.obderel.android.TestServer;
import com.obderel.android.account.mapping.LocalStore;
import com.obderel.android.business.account.UserInfoResponse;
import com.obderel.android.data.AppCacheManager;
import com.obderel.android.home.activity.IndexActivity;
import com.obderel.android.storage.AppInfoHelper;
import com.obderel.stub.StandInServer;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class UserSettingsActivityTest {
    private StandInServer server;
    private String token;
    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * Runs once before the first setUp; each test still gets its own server in setUp.
     */
    @BeforeClass
    public static void server() {
        TestServer.fresh();
    }

    @Before
    public void setUp() {
        // A new server for every test keeps sessions, releases and other changed state from
        // leaking between tests. Saving the token makes the screen's requests carry a live
        // session.
        server = TestServer.fresh();
        token = server.newToken("zhangsan");
        MiutripApplication.getInstance().getLocalStore().saveLogin("zhangsan", token);
    }

    private UserSettingsActivity start() {
        // setup() drives the activity through create, start and resume. The wait on
        // versionResponse means the version and update state are ready before any assertion.
        UserSettingsActivity a = Robolectric.buildActivity(UserSettingsActivity.class, new Intent(app, UserSettingsActivity.class)).setup().get();
        TestServer.await(() -> a.versionResponse != null);
        return a;
    }

    private void language(String code) {
        // commit() writes the preference at once, unlike apply(), so the next start() reads the
        // new language.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("language", code).commit();
    }

    private String text(UserSettingsActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** A binder click; idling lets the debounced listeners take the next click. */
    private void click(UserSettingsActivity a, int id) {
        a.findViewById(id).performClick();
        TestServer.await(() -> true);
    }

    private void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestServer.await(() -> true);
    }

    @Test
    public void showsInstalledVersionAndLanguageLabel() {
        language("en");
        UserSettingsActivity a = start();
        assertEquals("1.0", text(a, R.id.version_text));
        assertEquals(a.getString(R.string.en), text(a, R.id.current_language));
        // An unknown code such as "fr" falls back to the system-language label.
        language("fr");
        assertEquals(a.getString(R.string.system_language), text(start(), R.id.current_language));
    }

    @Test
    public void updateCheckOffersNewerVersionOrSaysUpToDate() {
        UserSettingsActivity a = start();
        // With only the seeded releases, the check answers with the no-update message.
        click(a, R.id.update);
        AlertDialog message = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(a.getString(R.string.user_not_update), shadowOf(message).getMessage().toString());

        // A release with code 2 is added before b starts, so b's version request sees a newer
        // build and offers it.
        JsonObject release = new JsonObject();
        release.addProperty("name", "2.0");
        release.addProperty("code", 2);
        release.addProperty("url", "apk/miutrip-2.0.apk");
        release.addProperty("explain", "新增语言切换");
        server.array("appReleases").add(release);
        UserSettingsActivity b = start();
        click(b, R.id.update);
        TestServer.await(() -> b.getFragmentManager().findFragmentByTag("UpdateDialogFragment") != null);
        DialogFragment update = (DialogFragment) b.getFragmentManager().findFragmentByTag("UpdateDialogFragment");
        assertEquals("新增语言切换", ((TextView) update.getDialog().findViewById(R.id.update_description)).getText().toString());
        // Choosing update now raises a confirmation AlertDialog, and only after confirm() is a
        // download enqueued.
        update.getDialog().findViewById(R.id.update_now).performClick();
        TestServer.await(() -> true);
        confirm();
        DownloadManager dm = (DownloadManager) b.getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(1, shadowOf(dm).getRequestCount());
        // The receiver's download id is what links the enqueued request to the completion
        // broadcast below.
        long id = b.downloadReceiver.getDownloadId();
        assertTrue(shadowOf(shadowOf(dm).getRequest(id)).getUri().toString().endsWith("apk/miutrip-2.0.apk"));
        // The finished download opens the package installer.
        shadowOf(shadowOf(dm).getRequest(id)).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        // The request's status is set to successful before the broadcast, so the receiver reads a
        // finished download under that id.
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        TestServer.await(() -> true);
        Intent install = shadowOf(b).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals(DownLoadCompleteReceiver.APK_TYPE, install.getType());
    }

    @Test
    public void languageChoiceIsSavedAndRestartsHomeButTheCurrentOneDoesNothing() {
        UserSettingsActivity a = start();
        click(a, R.id.select_language);
        MaterialDialog list = (MaterialDialog) ShadowDialog.getLatestDialog();
        // Item 2 is English, as the saved code "en" shows. Picking it saves the choice, restarts
        // home with FLAG_ACTIVITY_CLEAR_TOP and finishes the screen.
        list.getListView().performItemClick(new View(app), 2, 2);
        assertEquals("en", PreferenceManager.getDefaultSharedPreferences(app).getString("language", ""));
        assertStarted(a, IndexActivity.class, Intent.FLAG_ACTIVITY_CLEAR_TOP);

        UserSettingsActivity b = start();
        click(b, R.id.select_language);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(new View(app), 2, 2);
        assertNull(shadowOf(b).getNextStartedActivity());
        assertFalse(b.isFinishing());
    }

    @Test
    public void englishShowsHomeAndSettingsInEnglishUntilChineseOrSystemIsChosen() {
        // Rounds pick English, Chinese, English, then system, in that order, so the test checks
        // switching both into and out of English. english[i] is the expected result of items[i].
        boolean[] english = {true, false, true, false};
        int[] items = {2, 1, 2, 0};
        for (int i = 0; i < items.length; i++) {
            UserSettingsActivity a = start();
            click(a, R.id.select_language);
            ((MaterialDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(new View(app), items[i], items[i]);
            // Home and a second settings screen are built after each choice, so the language is
            // checked on newly created activities.
            IndexActivity home = Robolectric.buildActivity(IndexActivity.class).setup().get();
            assertEquals(english[i] ? "Settings" : "设置", ((TextView) home.findViewById(R.id.index_settings)).getText().toString());
            assertEquals(english[i] ? "Log out" : "退出登录", text(start(), R.id.logout));
        }
    }

    @Test
    public void downloadCodeShowsOnlyWhenConfiguredAndHides() {
        // With no download-code address saved, the button is hidden. The address saved next is
        // built from the API base given in the obderel.api.url system property.
        assertEquals(View.GONE, start().downloadBtn.getVisibility());
        AppInfoHelper.saveDownloadCodeUrl(app, System.getProperty("obderel.api.url") + "qr/C001.png");
        UserSettingsActivity a = start();
        assertEquals(View.VISIBLE, a.downloadBtn.getVisibility());
        click(a, R.id.download_pic);
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        ImageView code = dialog.getCustomView().findViewById(R.id.download_code_imageview);
        // Loaded (a bitmap, not the placeholder shape); Picasso hands its results over in batches after 200 ms.
        TestServer.await(() -> {
            // Each poll lets 100 ms of main-looper time pass, so two polls cover the 200 ms batch
            // delay.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return code.getDrawable() instanceof BitmapDrawable;
        });
        dialog.getCustomView().findViewById(R.id.hide_btn).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void logoutEndsTheSessionEverywhereOrShowsTheServerError() {
        // A user info is cached first, so that clearing it on logout can be seen.
        AppCacheManager.getInstance().saveUserInfo(app, new UserInfoResponse());
        UserSettingsActivity a = start();
        click(a, R.id.logout);
        confirm();
        TestServer.await(() -> a.isFinishing());
        // Logout must drop the session on the server, the local token and the cached user info,
        // then start login with FLAG_ACTIVITY_CLEAR_TASK.
        assertFalse(server.sessions.containsKey(token));
        assertNull(LocalStore.getToken());
        assertNull(AppCacheManager.getInstance().getUserInfo(app));
        assertStarted(a, LoginActivity.class, Intent.FLAG_ACTIVITY_CLEAR_TASK);

        // The same token is saved again, but the server has already dropped that session, so this
        // logout fails with the expired-login message shown in the progress dialog, and the screen
        // stays open.
        MiutripApplication.getInstance().getLocalStore().saveLogin("zhangsan", token);
        UserSettingsActivity b = start();
        click(b, R.id.logout);
        confirm();
        TestServer.await(() -> "登录已过期，请重新登录".equals(progressText()));
        assertFalse(b.isFinishing());
    }

    /** The screen started {@code target} with {@code flag} and is closing. */
    private static void assertStarted(UserSettingsActivity a, Class<?> target, int flag) {
        // getNextStartedActivity removes the intent it returns, so each call checks the next start
        // of that activity.
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(target.getName(), next.getComponent().getClassName());
        // Masking only requires the flag to be set; other flags may be present too.
        assertTrue((next.getFlags() & flag) != 0);
        assertTrue(a.isFinishing());
    }

    private String progressText() {
        // The latest dialog may not be the progress dialog, and then the lookup is null; returning
        // null keeps the await polling.
        TextView t = (TextView) ShadowDialog.getLatestDialog().findViewById(R.id.common_progress_message);
        return t == null ? null : t.getText().toString();
    }

    /** A finger on the middle of the view: the window sends the touch to whatever lies on top there. */
    private static void tap(UserSettingsActivity a, int id) {
        // Unlike performClick, this sends a down and an up event at the view's centre in window
        // coordinates through the activity. Whatever view lies on top at that point gets the
        // touch, so an overlapping view would take it.
        View v = a.findViewById(id);
        int[] at = new int[2];
        v.getLocationInWindow(at);
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            a.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, at[0] + v.getWidth() / 2f, at[1] + v.getHeight() / 2f, 0));
        }
        TestServer.await(() -> true);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void backArrowAndBackKeyReturnHome() {
        UserSettingsActivity a = start();
        tap(a, R.id.back_setting);
        // The back key is tested on a second screen, so each path's started intent is checked on
        // its own activity.
        UserSettingsActivity b = start();
        b.onBackPressed();
        assertStarted(a, IndexActivity.class, Intent.FLAG_ACTIVITY_CLEAR_TOP);
        assertStarted(b, IndexActivity.class, Intent.FLAG_ACTIVITY_CLEAR_TOP);
    }
}
