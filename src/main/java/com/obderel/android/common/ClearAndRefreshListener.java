/*
 * When the confirm dialog is confirmed, clears the activity's selection first and then refreshes
 * every pager page, so the pages redraw without the cleared entries.
 */
package com.obderel.android.common;

import com.obderel.android.fragment.ConfirmFragment;

class ClearAndRefreshListener
    implements ConfirmFragment.ConfirmListener
{

    final SelectPolicyActivity activity;

    public void onConfirm()
    {
        activity.clearSelection();
        activity.pagerAdapter.refreshAll();
    }

    ClearAndRefreshListener(SelectPolicyActivity activity)
    {
        this.activity = activity;
    }
}
