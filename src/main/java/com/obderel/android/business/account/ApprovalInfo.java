package com.obderel.android.business.account;

public class ApprovalInfo {
    public ApprovalInfo() {
    }
}
