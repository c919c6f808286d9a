/*
 * Spinner listener that maps the selected row to an approver name and stores it as the activity's
 * chosen approver.
 */
package com.obderel.android.user.activity;

import android.view.View;
import android.widget.AdapterView;

class ApproverSelectListener implements AdapterView.OnItemSelectedListener {

    final HotelApprovalDetailActivity activity;

    ApproverSelectListener(HotelApprovalDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Row 0 is skipped and keeps the earlier choice. Other rows are offset by one, so position
        // 3 selects approverList index 2.
        if (position != 0) {
            activity.selectedApprover = activity.approverList.get(position - 1);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        // DO NOTHING
    }
}
