/*
 * Answer to cancelling a train order; no fields of its own.
 */
package com.obderel.android.business.train;

import com.obderel.android.business.BaseResponse;

public class CancelOrderResponse extends BaseResponse {
}
