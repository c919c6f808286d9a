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
     * Runs when the policy fragment reports its views are ready. It shows the tab, add-contact and
     * bottom bars (0 is View.VISIBLE), then updates the views.
     */
    public void onViewsReady()
    {
        activity.tabLayout.setVisibility(0);
        activity.addContactView.setVisibility(0);
        activity.bottomLayout.setVisibility(0);
        activity.updateViews();
    }
}
