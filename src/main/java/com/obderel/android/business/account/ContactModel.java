package com.obderel.android.business.account;

public class ContactModel {
    public String id;
    public String name;
    public String mobile;
    public String cardNumber;

    public ContactModel() {
    }
}
