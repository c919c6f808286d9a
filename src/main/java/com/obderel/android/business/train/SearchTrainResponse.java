package com.obderel.android.business.train;

public class SearchTrainResponse {
    public String result;
    public String errorCode;
    public String errorMsg;

    public SearchTrainResponse() {
    }
}
