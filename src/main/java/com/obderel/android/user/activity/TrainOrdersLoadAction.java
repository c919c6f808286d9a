/*
 * Success handler for loading train orders: it stores the first returned order on the activity and
 * refreshes the detail views on the UI thread.
 */
package com.obderel.android.user.activity;

import com.obderel.android.business.train.GetTrainOrdersResponse;

import rx.functions.Action1;

class TrainOrdersLoadAction implements Action1 {
    final TrainOrderDetailActivity activity;

    TrainOrdersLoadAction(TrainOrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Object o) {
        handleOrders((GetTrainOrdersResponse) o);
    }

    public void handleOrders(GetTrainOrdersResponse response) {
        // Only the first item is used. An empty items list shows the load failure instead.
        if (response.items.isEmpty()) {
            if (activity.getLoadingFragment() != null) {
                // With no items, error code 0 and an empty message go to the loading fragment if
                // it exists, and the activity's order is left unchanged.
                activity.getLoadingFragment().showError(0, "", false);
            }
            return;
        }
        activity.order = response.items.get(0);
        activity.runOnUiThread(new RefreshTrainOrderRunnable(this));
    }
}
