/*
 * Plain text fields, with no validation or defaults applied here.
 */
package com.obderel.android.business.account;

/** One step of an approval: who did what, with which remark. */
public class ApprovalRecord {
    public String operator;
    public String action;
    public String remark;
}
