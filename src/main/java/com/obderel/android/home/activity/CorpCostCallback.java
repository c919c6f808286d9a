/*
 * Receives the corporate cost response, caches it under the response's class name, then has
 * IndexActivity apply it to the flight order model captured at construction.
 */
package com.obderel.android.home.activity;

import com.obderel.android.business.account.GetCorpCostResponse;
import com.obderel.android.business.flight.FlightOrderModel;
import com.obderel.android.data.AppCacheManager;

import rx.functions.Action1;

class CorpCostCallback implements Action1
{
    final IndexActivity activity;
    final FlightOrderModel model;

    CorpCostCallback(IndexActivity activity, FlightOrderModel model)
    {
        this.activity = activity;
        this.model = model;
    }

    @Override
    public void call(Object response)
    {
        this.onCorpCostLoaded((GetCorpCostResponse) response);
    }

    public void onCorpCostLoaded(GetCorpCostResponse result)
    {
        // Caching comes first, so anything applyCorpCost reads from the cache under this key
        // already sees this response.
        AppCacheManager.getInstance().put(result.getClass().getName(), result);
        activity.applyCorpCost(model);
    }
}
