/*
 * Sends the company name, contact name, mobile and SMS code for registration.
 */
package com.obderel.android.business.account;

import com.obderel.android.business.BaseRequest;

public class CreatCorpRegInfoRequest extends BaseRequest {
    public String companyName;
    public String contactName;
    public String mobile;
    public String smsCode;
}
