/*
 * Sets the activity's selected tab to the Integer held in the clicked view's tag and redraws the
 * tabs.
 */
package com.obderel.android.user.activity;

import android.view.View;

class TabClickListener implements View.OnClickListener{
    final TaxiOrderDetailActivity activity;
    TabClickListener(TaxiOrderDetailActivity activity){
        this.activity=activity;
    }
    @Override
    public void onClick(View view)
    {
        // Clicking the tab that is already selected sets reselectedTab to its tag; any other click
        // sets -1. With tab 2 selected, clicking 2 gives 2 and clicking 1 gives -1.
        if (this.activity.selectedTab != ((Integer)view.getTag()).intValue()){this.activity.reselectedTab = -1;}else{this.activity.reselectedTab = (Integer)view.getTag();}
        this.activity.selectedTab = (Integer)view.getTag();
        this.activity.updateTabs();
    }
}
