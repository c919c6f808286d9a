package com.obderel.android.business.account;

public class PersonModel {
    public String userName;
    public String fullENName;
    public String nameFirstLetter;
    public boolean isTitle;

    public PersonModel() {
    }
}
