/*
 * Returns the user's profile: mobile, birth date and ID cards, then uid, company, real name,
 * default cost centre, policy name and the int company-pay flags.
 */
package com.obderel.android.business.account;

import java.util.ArrayList;

import com.obderel.android.business.BaseResponse;

public class UserInfoResponse extends BaseResponse {
    public String mobile;
    public String birthDate;
    public ArrayList<IDCardModel> cards;

    public String uid;
    public String corpID;
    public String realName;
    public String corpName;
    public int defaultCostCenter;
    public String policyName;
    public int canUserCorpPay;
    public int fCanUseCorpPay;
    public int hCanUseCorpPay;
    public int tCanUseCorpPay;
}
