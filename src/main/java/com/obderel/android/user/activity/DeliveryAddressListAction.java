/*
 * Rx success handler for the delivery address list. It stores the list in the activity, then
 * either shows the empty-address message and hides the list, or starts LoadAddressesTask to
 * process the stored addresses.
 */
package com.obderel.android.user.activity;

import android.view.View;

import com.obderel.android.R;
import com.obderel.android.business.flight.CommonDeliveryAddressModel;
import com.obderel.android.fragment.LoadingFragment;

import java.util.ArrayList;

class DeliveryAddressListAction implements rx.functions.Action1 {

    final UserDeliveryAddressActivity activity;

    final LoadingFragment loadingFragment;

    DeliveryAddressListAction(UserDeliveryAddressActivity activity, LoadingFragment loadingFragment) {
        this.activity = activity;
        this.loadingFragment = loadingFragment;
    }

    @Override
    public void call(Object o) {
        // The unchecked cast relies on the stream emitting an ArrayList of
        // CommonDeliveryAddressModel; the elements are not checked here.
        onAddressListLoaded((ArrayList<CommonDeliveryAddressModel>) o);
    }

    public void onAddressListLoaded(ArrayList<CommonDeliveryAddressModel> addresses) {
        this.activity.addresses = addresses;
        // A null list and an empty list are handled the same way, and the null is still stored in
        // activity.addresses.
        if (this.activity.addresses == null || this.activity.addresses.size() == 0) {
            this.loadingFragment.showEmpty(this.activity.getString(R.string.tip_address_empty), false);
            this.activity.addressList.setVisibility(View.GONE);
        } else {
            this.activity.new LoadAddressesTask().execute();
        }
    }
}
