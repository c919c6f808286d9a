package com.obderel.android.business.comm;

public class GetCostCenterModel {
    public int CostCenterListId;
    public String CostCenterListName;

    public GetCostCenterModel() {
    }
}
