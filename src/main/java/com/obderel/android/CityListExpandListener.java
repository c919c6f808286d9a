/*
 * Shows the city search results layout while the search menu item is expanded and sets it to GONE
 * when the item collapses.
 */
package com.obderel.android;

import android.support.v4.view.MenuItemCompat;
import android.view.MenuItem;
import android.view.View;

/**
 * MenuItem 的展开和收缩方法 即是其中搜索框的出现和消失
 */
class CityListExpandListener  implements MenuItemCompat.OnActionExpandListener {
    final CityListActivity activity;

    CityListExpandListener(CityListActivity activity) {
        this.activity = activity;
    }

    /**
     * Returning true from both methods lets the item go on to expand and collapse; false would
     * block the change.
     */
    @Override
    public boolean onMenuItemActionExpand(MenuItem item) {
        activity.searchResultLayout.setVisibility(View.VISIBLE);
        return true;
    }

    @Override
    public boolean onMenuItemActionCollapse(MenuItem item) {
        activity.searchResultLayout.setVisibility(View.GONE);
        return true;
    }

}
