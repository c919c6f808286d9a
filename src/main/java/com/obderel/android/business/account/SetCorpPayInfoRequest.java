/*
 * Carries the mobile and psssword values of a company-pay settings request.
 */
package com.obderel.android.business.account;

import com.obderel.android.business.BaseRequest;

public class SetCorpPayInfoRequest extends BaseRequest {
    public String mobile;
    public String psssword;
}
