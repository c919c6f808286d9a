package com.obderel.android.business.account;

public class ContactModel {
    public ContactModel() {
    }
}
