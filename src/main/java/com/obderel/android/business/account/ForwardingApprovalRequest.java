/*
 * Works like the approve request, but also names the approver to forward to.
 */
package com.obderel.android.business.account;

import com.obderel.android.business.BaseRequest;

public class ForwardingApprovalRequest extends BaseRequest {
    public int approvalID;
    public String remark;
    public String approver;
}
