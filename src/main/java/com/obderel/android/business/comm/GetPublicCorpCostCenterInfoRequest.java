/*
 * The corpId field picks the company whose cost centres come back.
 */
package com.obderel.android.business.comm;

import com.obderel.android.business.BaseRequest;

/** Asks for the cost centres of the logged-in user's company. */
public class GetPublicCorpCostCenterInfoRequest extends BaseRequest {
    public String corpId;
}
