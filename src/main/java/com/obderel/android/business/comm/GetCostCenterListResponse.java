package com.obderel.android.business.comm;

import java.util.Map;

public class GetCostCenterListResponse {
    public Map<String, GetCostCenterModel[]> maps;

    public GetCostCenterListResponse() {
    }
}
