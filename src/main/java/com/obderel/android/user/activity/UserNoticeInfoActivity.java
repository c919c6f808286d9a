package com.obderel.android.user.activity;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.obderel.android.BaseActivity;
import com.obderel.android.R;
import com.obderel.android.account.mapping.ProfileService;
import com.obderel.android.business.comm.AnnouncementContext;
import com.obderel.android.business.comm.GetAnnouncementRequest;
import com.obderel.android.fragment.LoadingFragment;
import com.obderel.android.rx.RequestErrorThrowable;

import java.util.ArrayList;

/** The company's notices, newest first. */
public class UserNoticeInfoActivity extends BaseActivity {
    static final String LOADING_TAG = "UserNoticeInfoActivity";

    RecyclerView mRecyclerView;
    ArrayList<AnnouncementContext> announcements;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_notice_layout);
        setTitle(R.string.user_notice_title);
        mRecyclerView = (RecyclerView) findViewById(R.id.notice_list);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        showLoadingFragment(R.id.notice_loading, LOADING_TAG, ContextCompat.getColor(this, R.color.blue));
        final LoadingFragment loading = getLoadingFragment();
        ProfileService.getAnnouncements(new GetAnnouncementRequest()).subscribe(new NoticeListAction(this), error -> {
            RequestErrorThrowable failure = error instanceof RequestErrorThrowable ? (RequestErrorThrowable) error : new RequestErrorThrowable(-1, error.getMessage());
            loading.showError(failure.getErrorCode(), failure.getMessage(), false);
        });
    }
}
