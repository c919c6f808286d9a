/*
 * Starts LoginActivity the way the launcher would and checks login by password and by stored
 * token, the call-service and apply buttons, and a drawn screenshot. Login state is read from both
 * sides: LocalStore.getToken() on the device, and server.sessions, which maps a token to a user
 * name. progressMessage is shared with ChangePasswordActivityTest and returns the text of the
 * latest dialog's common_progress_message view.
 */
package com.obderel.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.obderel.android.account.mapping.LocalStore;
import com.obderel.android.home.activity.IndexActivity;
import com.obderel.stub.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    StandInServer server;

    @BeforeClass
    public static void startServer() {
        TestServer.fresh();
    }

    @Before
    public void setUp() {
        server = TestServer.fresh();
    }

    /** Debounced clicks take clicks again once the main looper runs. */
    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    LoginActivity start() {
        // The launch intent comes from the package manager and must name LoginActivity, so any
        // change to the manifest's launcher entry fails every test here.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertEquals(LoginActivity.class.getName(), launch.getComponent().getClassName());
        return Robolectric.buildActivity(LoginActivity.class, launch).setup().get();
    }

    /** The README's start command runs this: the launcher screen, drawn to target/login-screen.png. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void appStartsOnLoginFormAndSavesScreen() throws Exception {
        LoginActivity activity = start();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.login_button).getVisibility());
        View root = activity.getWindow().getDecorView();
        // Native graphics mode makes the draw produce real pixels. Bitmap.createBitmap throws for
        // a zero width or height, so this depends on setup() having laid out the decor view; the
        // file path is relative to the working directory.
        Bitmap screen = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(screen));
        File png = new File("target/login-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            screen.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        assertTrue(png.length() > 0);
    }

    @Test
    public void rightPasswordKeepsTokenAndOpensHome() {
        LoginActivity activity = start();
        activity.mUserName.setText("zhangsan");
        activity.mPassword.setText("pass123");
        activity.findViewById(R.id.login_button).performClick();
        TestServer.await(activity::isFinishing);
        // The token the screen saved locally must be one the server maps back to the same user.
        assertEquals("zhangsan", server.sessions.get(LocalStore.getToken()));
        assertEquals(IndexActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void wrongPasswordShowsServerMessageAndStays() {
        LoginActivity activity = start();
        activity.mUserName.setText("zhangsan");
        activity.mPassword.setText("wrong");
        activity.findViewById(R.id.login_button).performClick();
        TestServer.await(() -> "用户名或密码错误".equals(progressMessage()));
        assertFalse(activity.isFinishing());
        // A failed login leaves no token stored and starts no activity.
        assertNull(LocalStore.getToken());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void storedTokenGoesHomeOnlyWhileServerAcceptsIt() {
        LocalStore store = MiutripApplication.getInstance().getLocalStore();
        store.saveLogin("lisi", "expired");
        // A token the server doesn't know is cleared, and the screen stays. The second start comes
        // after a token from server.newToken is saved; that screen finishes and opens
        // IndexActivity.
        LoginActivity stays = start();
        TestServer.await(() -> LocalStore.getToken() == null);
        assertFalse(stays.isFinishing());
        store.saveLogin("lisi", server.newToken("lisi"));
        LoginActivity leaves = start();
        TestServer.await(leaves::isFinishing);
        assertEquals(IndexActivity.class.getName(), shadowOf(leaves).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void callServiceDialsServiceNumber() {
        LoginActivity activity = start();
        activity.findViewById(R.id.login_call_service).performClick();
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // ACTION_DIAL only opens the dialer with the number filled in, so it needs no call
        // permission.
        assertEquals("tel:" + activity.getString(R.string.login_service_phone), dial.getDataString());
    }

    @Test
    public void applyOpensCorporateApplication() {
        LoginActivity activity = start();
        activity.findViewById(R.id.login_apply).performClick();
        assertEquals(BusinessApplicationActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    static String progressMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Null when no dialog has been shown or the latest one has no message view.
        TextView text = dialog == null ? null : (TextView) dialog.findViewById(R.id.common_progress_message);
        return text == null ? null : text.getText().toString();
    }
}
