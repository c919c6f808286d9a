/*
 * Receives passenger search results and clears isLoading. It appends the results to the shared
 * searchResults list, hands that list to searchAdapter and tells the adapter to redraw.
 */
package com.obderel.android.common;

import com.obderel.android.business.account.SearchPassengersPersonResponse;

import rx.functions.Action1;

class PassengerSearchSubscriber
    implements Action1
{

    final SelectPolicyActivity activity;

    public void call(Object obj)
    {
        handlePassengers((SearchPassengersPersonResponse)obj);
    }

    public void handlePassengers(SearchPassengersPersonResponse response)
    {
        activity.isLoading = false;
        // Results are appended rather than replacing the list, so entries added earlier, such as
        // those from CorpStuffLoadSubscriber, stay visible.
        if (response.results != null)
        {
            activity.searchResults.addAll(response.results);
        }
        activity.searchAdapter.setData(activity.searchResults);
        activity.searchAdapter.notifyDataSetChanged();
    }

    PassengerSearchSubscriber(SelectPolicyActivity activity)
    {
        this.activity = activity;
    }
}
