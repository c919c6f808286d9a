/*
 * Receives a corp staff response from an Rx stream and appends its stuffs to the activity's shared
 * searchResults list. It then runs searchPassengers for the keyword captured at construction.
 */
package com.obderel.android.common;

import com.obderel.android.business.account.GetCorpStuffResponse;

import rx.functions.Action1;

class CorpStuffLoadSubscriber
    implements Action1
{

    final SelectPolicyActivity activity;
    final String keyword;

    public void call(Object obj)
    {
        handleStuffs((GetCorpStuffResponse)obj);
    }

    public void handleStuffs(GetCorpStuffResponse response)
    {
        // A null list adds nothing, but the keyword search on the next line still runs.
        if (response.stuffs != null)
        {
            activity.searchResults.addAll(response.stuffs);
        }
        activity.searchPassengers(keyword);
    }

    CorpStuffLoadSubscriber(SelectPolicyActivity activity, String keyword)
    {
        this.activity = activity;
        this.keyword = keyword;
    }
}
