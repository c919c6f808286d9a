package com.obderel.android.business.train;

public class SearchCheciResponse {
    public String result;
    public String errorCode;
    public String errorMsg;

    public SearchCheciResponse() {
    }
}
