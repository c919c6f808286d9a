/*
 * Shows the server's announcements in a list, with a loading view until they arrive. onCreate
 * registers on the event bus, shows the loading fragment and calls load. load fetches the
 * announcements, hands the result to NoticeListAction and turns a failure into an error on that
 * loading view. The loading view's bus events come back through onLoadingEvent, which treats every
 * event after a view's first as a request to load again.
 */
package com.obderel.android.user.activity;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.mcxiaoke.bus.Bus;
import com.mcxiaoke.bus.annotation.BusReceiver;
import com.obderel.android.BaseActivity;
import com.obderel.android.R;
import com.obderel.android.account.mapping.ProfileService;
import com.obderel.android.business.comm.AnnouncementContext;
import com.obderel.android.business.comm.GetAnnouncementRequest;
import com.obderel.android.fragment.LoadingFragment;
import com.obderel.android.rx.RequestErrorThrowable;

import java.util.ArrayList;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.Collections;

/** The company's notices, newest first. */
public class UserNoticeInfoActivity extends BaseActivity {
    static final String LOADING_TAG = "UserNoticeInfoActivity";

    RecyclerView mRecyclerView;
    ArrayList<AnnouncementContext> announcements;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before the loading view is shown, so this activity already receives the bus
        // events that view posts.
        Bus.getDefault().register(this);
        setContentView(R.layout.user_notice_layout);
        setTitle(R.string.user_notice_title);
        mRecyclerView = (RecyclerView) findViewById(R.id.notice_list);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        showLoadingFragment(R.id.notice_loading, LOADING_TAG, ContextCompat.getColor(this, R.color.blue));
        load();
    }

    void load() {
        // Taken before the request starts, so the error handler writes to the loading view that
        // was showing when loading began.
        final LoadingFragment loading = getLoadingFragment();
        ProfileService.getAnnouncements(new GetAnnouncementRequest()).subscribe(new NoticeListAction(this), error -> {
            // Any other throwable becomes code -1 with its own message: a failure with message
            // "timeout" shows as -1 and "timeout".
            RequestErrorThrowable failure = error instanceof RequestErrorThrowable ? (RequestErrorThrowable) error : new RequestErrorThrowable(-1, error.getMessage());
            loading.showError(failure.getErrorCode(), failure.getMessage(), false);
        });
    }

    /** Loading views that have announced themselves; a later event from one is its reload button. */
    private final Set<LoadingFragment> announced = Collections.newSetFromMap(new WeakHashMap<LoadingFragment, Boolean>());

    @BusReceiver
    public void onLoadingEvent(String event) {
        LoadingFragment loading = getLoadingFragment();
        // add returns true the first time a view is seen, so that first event only records it. A
        // later event from the same view finds it present and reloads. Weak keys let a discarded
        // view drop out of the set.
        if (LOADING_TAG.equals(event) && loading != null && !announced.add(loading)) {
            load();
        }
    }

    @Override
    protected void onDestroy() {
        // Pairs with the register in onCreate, so no bus event reaches the activity after it is
        // destroyed.
        Bus.getDefault().unregister(this);
        super.onDestroy();
    }
}
