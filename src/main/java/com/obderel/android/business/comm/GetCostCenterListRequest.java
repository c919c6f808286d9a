package com.obderel.android.business.comm;

import com.obderel.android.business.BaseRequest;

/** The cost centres the logged-in user may charge, keyed by the user's uid in the answer. */
public class GetCostCenterListRequest extends BaseRequest {
}
