/*
 * Holds one ApprovalInfo, which stays null if the answer never sets it.
 */
package com.obderel.android.business.account;

import com.obderel.android.business.BaseResponse;

public class GetApprovalInfoResponse extends BaseResponse {
    public ApprovalInfo approvalInfo;
}
