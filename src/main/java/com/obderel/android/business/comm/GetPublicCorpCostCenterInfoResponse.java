package com.obderel.android.business.comm;

public class GetPublicCorpCostCenterInfoResponse {
    public ModelCenterResult modelCenterResult;

    public GetPublicCorpCostCenterInfoResponse() {
    }
}
