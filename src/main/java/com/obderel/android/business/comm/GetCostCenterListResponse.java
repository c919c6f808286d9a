/*
 * Maps each key to an array of the cost centres listed under it.
 */
package com.obderel.android.business.comm;

import java.util.Map;

public class GetCostCenterListResponse extends com.obderel.android.business.BaseResponse {

    public Map<String, GetCostCenterModel[]> maps;
}
