package com.obderel.android.user.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.obderel.android.MiutripApplication;
import com.obderel.android.R;
import com.obderel.android.TestServer;
import com.obderel.stub.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UserNoticeInfoActivityTest {
    StandInServer server;

    @BeforeClass
    public static void startServer() {
        TestServer.fresh();
    }

    @Before
    public void setUp() {
        server = TestServer.fresh();
        MiutripApplication.getInstance().getLocalStore().saveLogin("zhangsan", server.newToken("zhangsan"));
    }

    @After
    public void idle() {
        TestServer.await(() -> true);
    }

    @Test
    public void showsTheCompanysNoticesNewestFirst() {
        UserNoticeInfoActivity a = Robolectric.buildActivity(UserNoticeInfoActivity.class).setup().get();
        TestServer.await(() -> a.mRecyclerView.getAdapter() != null);
        assertNull(a.getLoadingFragment());
        assertEquals(2, a.mRecyclerView.getAdapter().getItemCount());
        assertEquals("酒店协议价更新", a.announcements.get(0).title);
        assertEquals("春节差旅安排", a.announcements.get(1).title);
    }
}
