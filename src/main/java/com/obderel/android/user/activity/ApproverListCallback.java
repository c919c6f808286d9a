/*
 * Rx success callback that stores the fetched approver names on the hotel approval activity, where
 * ApproverSelectListener later indexes into them.
 */
package com.obderel.android.user.activity;

import java.util.ArrayList;

import rx.functions.Action1;

class ApproverListCallback implements Action1 {

    final HotelApprovalDetailActivity activity;

    ApproverListCallback(HotelApprovalDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Object o) {
        handleApproverList((ArrayList)o);
    }

    public void handleApproverList(ArrayList<String> approvers) {
        // The list is stored by reference and replaces any earlier list.
        activity.approverList = approvers;
    }
}
