package com.obderel.android.business.account;

import java.util.ArrayList;

public class SearchPassengersPersonResponse {
    public String result;
    public String errorCode;
    public String errorMsg;
    public ArrayList<PersonModel> results;
    public int totalPages;

    public SearchPassengersPersonResponse() {
    }
}
