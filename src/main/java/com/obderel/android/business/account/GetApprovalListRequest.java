/*
 * Sends no fields beyond the inherited token.
 */
package com.obderel.android.business.account;

import com.obderel.android.business.BaseRequest;

public class GetApprovalListRequest extends BaseRequest {
}
