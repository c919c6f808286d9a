package com.obderel.android.common;

import com.obderel.android.common.fragment.PolicyFragment.ViewsReadyListener;

class ShowViewsAction implements ViewsReadyListener
{
    final SelectPolicyActivity activity;

    ShowViewsAction(SelectPolicyActivity selectpolicyactivity)
    {
        activity = selectpolicyactivity;
    }

    /**
     * Runs when the policy fragment reports its views are ready. It shows the tab and bottom bars
     * (0 is View.VISIBLE) and, on the saved-passengers page only, the add-contact bar, then updates
     * the views.
     */
    public void onViewsReady()
    {
        activity.tabLayout.setVisibility(0);
        activity.addContactView.setVisibility(activity.viewPager.getCurrentItem() == 0 ? 8 : 0);
        activity.bottomLayout.setVisibility(0);
        activity.updateViews();
    }
}
