/*
 * Sends cardType and cardNumber, plus the token that BaseRequest's constructor captured.
 */
package com.obderel.android.business.account;

import com.obderel.android.business.BaseRequest;

/** Adds one ID card to the logged-in user's cards. */
public class AddIDCardRequest extends BaseRequest {
    public String cardType;
    public String cardNumber;
}
