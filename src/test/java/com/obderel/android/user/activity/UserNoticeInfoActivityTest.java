/*
 * Robolectric tests of the notice list. A normal load fills the list with the company's two
 * notices, newest first. A load with an expired login instead shows the server's message and a
 * retry button on the loading view, and after a fresh login the retry reloads the list.
 */
package com.obderel.android.user.activity;

import static org.junit.Assert.*;

import com.obderel.android.R;
import com.obderel.android.TestServer;

import org.junit.Test;

public class UserNoticeInfoActivityTest extends ProfileTestBase {

    @Test
    public void showsTheCompanysNoticesNewestFirst() {
        UserNoticeInfoActivity a = open(UserNoticeInfoActivity.class);
        // The wait is tied to the adapter being set, so the assertions run after the load has
        // ended rather than after a fixed delay.
        TestServer.await(() -> a.mRecyclerView.getAdapter() != null);
        assertNull(a.getLoadingFragment());
        assertEquals(2, a.mRecyclerView.getAdapter().getItemCount());
        assertEquals("酒店协议价更新", a.announcements.get(0).title);
    }

    @Test
    public void aLoadErrorShowsOnTheLoadingViewAndItsRetryReloads() {
        login("expired");
        UserNoticeInfoActivity a = open(UserNoticeInfoActivity.class);
        TestServer.await(() -> a.findViewById(R.id.common_loading_retry) != null && a.findViewById(R.id.common_loading_retry).isShown());
        assertEquals("登录已过期，请重新登录", text(a.findViewById(R.id.common_loading_message)));
        login(server.newToken("zhangsan"));
        a.findViewById(R.id.common_loading_retry).performClick();
        TestServer.await(() -> a.mRecyclerView.getAdapter() != null);
        assertEquals(2, a.announcements.size());
    }
}
