/*
 * Plain holder for one approval as parsed from the server, with the orders it covers and its
 * recorded steps.
 */
package com.obderel.android.business.account;

import java.util.List;

public class ApprovalInfo {
    public int approvalID;
    public String applicant;
    /** The user who has to decide now. */
    public String approver;
    public String reason;
    /** 0 pending, 1 approved, 2 rejected. */
    public int status;
    /** The ids of the orders this approval covers. */
    public List<String> orderList;
    public List<ApprovalRecord> records;
}
