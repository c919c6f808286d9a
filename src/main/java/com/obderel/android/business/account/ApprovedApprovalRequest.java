/*
 * Names the approval by its numeric approvalID and adds a free-text remark.
 */
package com.obderel.android.business.account;

import com.obderel.android.business.BaseRequest;

public class ApprovedApprovalRequest extends BaseRequest {
    public int approvalID;
    public String remark;
}
