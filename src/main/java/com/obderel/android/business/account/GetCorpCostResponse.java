/*
 * Adds a single string, costBearer, to the inherited result, errorCode and errorMsg.
 */
package com.obderel.android.business.account;

import com.obderel.android.business.BaseResponse;

public class GetCorpCostResponse extends BaseResponse {
    /** Who bears the company's travel cost: "corp" when the company pays. */
    public String costBearer;
}
