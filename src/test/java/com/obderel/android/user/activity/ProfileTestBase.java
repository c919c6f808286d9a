/*
 * Shared setup and view helpers for profile screen tests. Each test gets a freshly reset server
 * and a saved login for one user; teardown calls await with a condition that is already true. The
 * helpers build an activity through Robolectric's full setup, read and type text, read the action
 * bar title, lay out a RecyclerView so that a row's view exists, and wait for a fragment to be
 * attached in a container.
 */
package com.obderel.android.user.activity;

import android.app.Activity;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.obderel.android.MiutripApplication;
import com.obderel.android.TestServer;
import com.obderel.stub.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public abstract class ProfileTestBase {
    StandInServer server;

    @BeforeClass
    public static void startServer() {
        TestServer.fresh();
    }

    @Before
    public void setUp() {
        server = TestServer.fresh();
        login(server.newToken("zhangsan"));
    }

    @After
    public void idle() {
        TestServer.await(() -> true);
    }

    /**
     * Subclass tests can call this again with another token to change the stored login.
     */
    static void login(String token) {
        MiutripApplication.getInstance().getLocalStore().saveLogin("zhangsan", token);
    }

    static <T extends Activity> T open(Class<T> screen) {
        return Robolectric.buildActivity(screen).setup().get();
    }

    static String text(Object view) {
        return ((TextView) view).getText().toString();
    }

    static void type(View parent, int id, String text) {
        ((TextView) parent.findViewById(id)).setText(text);
    }

    static String title(AppCompatActivity a) {
        return a.getSupportActionBar().getTitle().toString();
    }

    /**
     * Measures and lays out the list at a fixed 480 by 2000 so view holders get created. A
     * position outside the laid-out rows has no holder and throws.
     */
    static View row(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 480, 2000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Waits until a fragment is attached in the container and then returns the container's view.
     */
    static View editor(Activity a, int container) {
        TestServer.await(() -> a.getFragmentManager().findFragmentById(container) != null);
        return a.findViewById(container);
    }
}
