/*
 * Opens a tapped address in the editor as an existing address by clearing isNewAddress first, then
 * calls updateTitle with 0.
 */
package com.obderel.android.user.activity;

import com.obderel.android.business.flight.CommonDeliveryAddressModel;

class DeliveryAddressSelectListener implements com.obderel.android.user.adapter.DeliveryAddressAdapter.DeliveryAddressCallback {

    final UserDeliveryAddressActivity activity;

    DeliveryAddressSelectListener(UserDeliveryAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAddressSelected(CommonDeliveryAddressModel address) {
        this.activity.isNewAddress = false;
        this.activity.showAddressEditor(address);
        this.activity.updateTitle(0);
    }
}
