/*
 * Handles the cancel-order response for HotelOrderDetailActivity. An empty orderId means failure.
 * A non-empty orderId shows success and hands the screen update to CancelDismissListener, which
 * runs when the dialog is closed.
 */
package com.obderel.android.user.activity;

import com.obderel.android.R;
import com.obderel.android.business.hotel.CancelHotelOrderResponse;
import com.obderel.android.fragment.ProgressDialogFragment;

import rx.functions.Action1;

class CancelOrderSubscriber implements Action1 {

    HotelOrderDetailActivity activity;
    ProgressDialogFragment fragment;

    CancelOrderSubscriber(HotelOrderDetailActivity activity, ProgressDialogFragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    @Override
    public void call(Object o) {
        onCancelled((CancelHotelOrderResponse) o);
    }

    /**
     * 处理取消订单结果
     */
    public void onCancelled(CancelHotelOrderResponse response) {
        // orderId must not be null here, because isEmpty is called on it directly.
        if (response.orderId.isEmpty()) {
            fragment.showError(activity.getString(R.string.cancel_order_failed));
        } else {
            fragment.showSuccess(activity.getString(R.string.cancel_order_success));
            // Passing this gives the listener access to the activity field, which it reads when
            // the dialog closes.
            fragment.setOnDismissListener(new CancelDismissListener(this));
        }

    }
}
