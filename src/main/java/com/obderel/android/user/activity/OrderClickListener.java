/*
 * Click listener for order rows on the hotel approval screen. It opens the hotel order detail
 * screen for the tapped row's order in approval mode and waits for a result.
 */
package com.obderel.android.user.activity;

import android.content.Intent;
import android.view.View;

class OrderClickListener implements View.OnClickListener {

    final HotelApprovalDetailActivity activity;

    OrderClickListener(HotelApprovalDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        // With an empty order list, a tap does nothing.
        if (activity.approvalDetail.orderList.size() != 0) {

            // Each row's tag must hold its order ID as a String; any other type fails the cast.
            final String orderId = (String)v.getTag();

            final Intent intent = new Intent();
            intent.putExtra("isApproval", true);
            intent.putExtra("orderId", orderId);
            intent.setClass(activity, HotelOrderDetailActivity.class);
            // REQUEST_ORDER identifies this launch in onActivityResult.
            activity.startActivityForResult(intent, HotelApprovalDetailActivity.REQUEST_ORDER);
        }
    }
}
