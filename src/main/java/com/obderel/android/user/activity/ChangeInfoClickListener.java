/*
 * Click listener that opens the flight change details screen for one change record. It passes the
 * record plus the order's id, expenses type and payment text, taken from the activity's current
 * order.
 */
package com.obderel.android.user.activity;

import android.content.Intent;
import android.view.View;

import com.obderel.android.business.flight.ChangeModel;

class ChangeInfoClickListener implements View.OnClickListener {

    final FlightOrderDetailActivity activity;

    final ChangeModel changeModel;

    ChangeInfoClickListener(FlightOrderDetailActivity activity, ChangeModel changeModel) {
        this.activity = activity;
        this.changeModel = changeModel;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, FlightChangeInfoActivity.class);
        intent.putExtra("CHANGEMODEL", changeModel);
        // Order fields are read at click time, so a later reload of orderModel is reflected. The
        // change record stays the one given at construction.
        intent.putExtra("orderId", activity.orderModel.id);
        intent.putExtra("expensesType", activity.orderModel.expensesType);
        intent.putExtra("PAYSTRING", activity.orderModel.payString);
        activity.startActivity(intent);
    }
}
