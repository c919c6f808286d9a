package com.obderel.android.user.activity;

import com.obderel.android.BaseActivity;

/** Placeholder (payment part): the real screen comes from its own part at merge. */
public class TrainOrderDetailActivity extends BaseActivity {
}
