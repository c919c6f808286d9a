package com.obderel.android.user.activity;

import static org.junit.Assert.*;

import com.obderel.android.TestServer;

import org.junit.Test;

public class UserNoticeInfoActivityTest extends ProfileTestBase {

    @Test
    public void showsTheCompanysNoticesNewestFirst() {
        UserNoticeInfoActivity a = open(UserNoticeInfoActivity.class);
        TestServer.await(() -> a.mRecyclerView.getAdapter() != null);
        assertNull(a.getLoadingFragment());
        assertEquals(2, a.mRecyclerView.getAdapter().getItemCount());
        assertEquals("酒店协议价更新", a.announcements.get(0).title);
    }
}
