package com.obderel.android.business.account;

import java.util.ArrayList;

public class GetCorpStuffResponse {
    public String result;
    public String errorCode;
    public String errorMsg;
    public ArrayList<PersonModel> stuffs;
    public int totalPages;

    public GetCorpStuffResponse() {
    }
}
