/*
 * Adds a picked person to the shared PassengerCache selection, if not already there, and refreshes
 * the pager's selected page. It then takes the activity out of search mode.
 */
package com.obderel.android.common;

import android.view.View;

import com.obderel.android.business.account.PersonModel;
import com.obderel.android.data.PassengerCache;
import com.obderel.android.flight.adapter.PassengerAdapter;

class PersonSelectListener
    implements PassengerAdapter.OnPersonSelectListener
{

    final SelectPolicyActivity activity;

    public void onPersonSelected(PersonModel personmodel)
    {
        // The contains check depends on PersonModel's equals, so picking a duplicate adds nothing
        // and skips the refresh.
        if (!PassengerCache.getInstance().selectedPassengers.contains(personmodel))
        {
            PassengerCache.getInstance().selectedPassengers.add(personmodel);
            activity.pagerAdapter.refreshSelected();
        }
        // Search mode is left whether or not the person was added: results are cleared, menu items
        // restored and the mask hidden.
        activity.searchResultLayout.setVisibility(View.GONE);
        activity.searchResults.clear();
        activity.searchAdapter.clearData();
        activity.addMenuItem.setVisible(true);
        activity.searchMenuItem.setVisible(true);
        activity.isSearchMode = false;
        activity.searchMaskView.setVisibility(View.GONE);
    }

    PersonSelectListener(SelectPolicyActivity activity)
    {
        this.activity = activity;
    }
}
