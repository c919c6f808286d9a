package com.obderel.android.business.epark;

public class FindOrderDetailResponse {
    public FindOrderDetailResultModel resultmodel;

    public FindOrderDetailResponse() {
    }
}
