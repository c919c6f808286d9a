/*
 * Sends expensesType and tradeSource as strings, with the inherited token.
 */
package com.obderel.android.business.account;

import com.obderel.android.business.BaseRequest;

public class GetPaymentMethodRequest extends BaseRequest {
    public String expensesType;
    public String tradeSource;
}
