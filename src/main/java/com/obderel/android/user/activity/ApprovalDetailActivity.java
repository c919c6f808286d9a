package com.obderel.android.user.activity;

import com.obderel.android.BaseActivity;

/**
 * Placeholder: the approval screen belongs to the hotel/approval part.
 */
public class ApprovalDetailActivity extends BaseActivity {
}
