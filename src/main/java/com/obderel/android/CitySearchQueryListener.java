/*
 * Feeds each edit of the city search box to the activity's searchCity, or resets the city adapter
 * and redraws the list once the box is blank.
 */
package com.obderel.android;

import android.support.v7.widget.SearchView;

class CitySearchQueryListener implements SearchView.OnQueryTextListener {
    final CityListActivity activity;

    CitySearchQueryListener(CityListActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onQueryTextSubmit(String s) {
        return false;
    }

    @Override
    public boolean onQueryTextChange(String s) {
        // Trimming first means input of only spaces, such as "  ", counts as empty and resets the
        // adapter instead of searching.
        s = s.trim();
        if ( s.isEmpty() ) {
            activity.cityAdapter.resetData();
            activity.cityAdapter.notifyDataSetChanged();
        } else {
            activity.searchCity(s);
        }
        return false;
    }

}
