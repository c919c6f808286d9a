/*
 * Runs after the time-change success dialog closes. It marks the parking time as modified and
 * rewrites the park-time row of the order item list from the activity's parkDate and parkTime. It
 * then refreshes the list adapter and the order info.
 */
package com.obderel.android.user.activity;

import android.content.DialogInterface;

import com.obderel.android.epark.model.ParkOrderItem;
import com.obderel.android.util.DateTimeFormatter;

class ParkTimeModifiedDismissListener implements DialogInterface.OnDismissListener {
    ParkTimeModifiedSubscriber subscriber;

    ParkTimeModifiedDismissListener(ParkTimeModifiedSubscriber subscriber) {
        this.subscriber = subscriber;

    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        subscriber.activity.timeModified = true;
        for (ParkOrderItem info : subscriber.activity.orderItems) {
            // Rows are matched by label against PARK_TIME_LABEL; every matching row is updated,
            // and no row changes if none matches.
            if (ParkOrderDetailActivity.PARK_TIME_LABEL.equals(info.label)) {
                // parkDate is parsed and reformatted, the time is appended after a space, and the
                // joined text is passed through formatParkTime.
                info.value = subscriber.activity.formatParkTime(DateTimeFormatter.formatDate(DateTimeFormatter.parseDate(subscriber.activity.parkDate)) + " " + subscriber.activity.parkTime);

            }
        }
        // The adapter is notified after the loop because the rows were changed in place and the
        // list would not redraw otherwise.
        subscriber.activity.orderItemAdapter.notifyDataSetChanged();
        subscriber.activity.refreshOrderInfo();
    }

}
