package com.obderel.android.user.activity;

/**
 * Scrolls the address list to the row for a tapped index entry; indexPositions turns the index
 * position into a list position, so entry 3 scrolls to indexPositions.get(3).
 */
class DeliveryAddressIndexListener implements com.obderel.android.widget.ListIndexView.IndexSelectCallback {

    final UserDeliveryAddressActivity activity;

    DeliveryAddressIndexListener(UserDeliveryAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onIndexSelected(int position) {
        this.activity.addressList.scrollToPosition(this.activity.indexPositions.get(position));
    }
}
