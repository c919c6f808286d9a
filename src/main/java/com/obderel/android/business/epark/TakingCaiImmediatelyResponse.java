package com.obderel.android.business.epark;

public class TakingCaiImmediatelyResponse {
    public TakingCaiImmediatelyResponse() {
    }
}
