/*
 * Wraps the company's cost-centre list in a ModelCenterResult.
 */
package com.obderel.android.business.comm;

import com.obderel.android.business.BaseResponse;

public class GetPublicCorpCostCenterInfoResponse extends BaseResponse {
    public ModelCenterResult modelCenterResult;
}
