/*
 * Called when the address editor fragment closes. It records the mode in isNewAddress, hides the
 * editor, refreshes the addresses and shows the list and index again.
 */
package com.obderel.android.user.activity;

import android.view.View;

class DeliveryAddressModeListener implements com.obderel.android.user.fragment.DeliveryAddressFragment.DeliveryModeCallback {

    final UserDeliveryAddressActivity activity;

    DeliveryAddressModeListener(UserDeliveryAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onModeChanged(boolean isEditMode) {
        this.activity.isNewAddress = isEditMode;
        this.activity.hideAddressEditor();
        if (!isEditMode) {
            this.activity.refreshAddresses();
        } else {
            this.activity.showProgress();
            this.activity.refreshAddresses();
        }
        this.activity.addressList.setVisibility(View.VISIBLE);
        this.activity.indexView.setVisibility(View.VISIBLE);
    }
}
