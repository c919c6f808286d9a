/*
 * Rx success handler for announcements. It stores the list in the activity, hides the loading view
 * and sets a new NoticeInfoAdapter over that list on the recycler view.
 */
package com.obderel.android.user.activity;

import com.obderel.android.business.comm.AnnouncementContext;
import com.obderel.android.user.adapter.NoticeInfoAdapter;

import java.util.ArrayList;

class NoticeListAction implements rx.functions.Action1 {

    final UserNoticeInfoActivity activity;

    NoticeListAction(UserNoticeInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Object o) {
        onNoticesLoaded((ArrayList<AnnouncementContext>) o);
    }

    public void onNoticesLoaded(ArrayList<AnnouncementContext> announcementContexts) {
        this.activity.announcements = announcementContexts;

        this.activity.hideLoading();

        // A new adapter is built on each load rather than updating the old one, so each result
        // fully replaces the previous list.
        NoticeInfoAdapter adapter = new NoticeInfoAdapter(this.activity.announcements);
        this.activity.mRecyclerView.setAdapter(adapter);
    }
}
