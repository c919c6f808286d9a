/*
 * All three fields are strings, including the isDefault flag.
 */
package com.obderel.android.business.account;

public class IDCardModel {
    public String cardType;
    public String cardNumber;
    public String isDefault;
}
