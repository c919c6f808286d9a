package com.obderel.android.business.account;

public class UserInfoResponse {
    public String result;
    public String errorCode;
    public String errorMsg;
    public String uid;
    public String corpID;
    public int defaultCostCenter;
    public String policyName;
    public int canUserCorpPay;
    public int fCanUseCorpPay;
    public int hCanUseCorpPay;
    public int tCanUseCorpPay;

    public UserInfoResponse() {
    }
}
