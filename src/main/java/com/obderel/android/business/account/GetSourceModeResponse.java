package com.obderel.android.business.account;

public class GetSourceModeResponse {
    public String result;
    public String errorCode;
    public String errorMsg;
    public String appCodeUrl;
    public SourceDTOMode sourceDTOMode;

    public GetSourceModeResponse() {
    }
}
