package com.obderel.android.business.account;

import java.util.ArrayList;

public class GetContactResponse {
    public String result;
    public String errorCode;
    public String errorMsg;
    public ArrayList<ContactModel> results;

    public GetContactResponse() {
    }
}
