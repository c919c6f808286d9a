package com.obderel.android.common;

import android.view.View;

import com.obderel.android.common.fragment.PolicyFragment.ViewsReadyListener;

class ShowViewsAction implements ViewsReadyListener
{
    final SelectPolicyActivity activity;

    ShowViewsAction(SelectPolicyActivity activity)
    {
        this.activity = activity;
    }

    /**
     * Runs when the policy fragment reports its views are ready. It shows the tab and bottom bars
     * and, on the saved-passengers page only, the add-contact bar, then updates
     * the views.
     */
    public void onViewsReady()
    {
        activity.tabLayout.setVisibility(View.VISIBLE);
        activity.addContactView.setVisibility(activity.viewPager.getCurrentItem() == 0 ? View.GONE : View.VISIBLE);
        activity.bottomLayout.setVisibility(View.VISIBLE);
        activity.updateViews();
    }
}
