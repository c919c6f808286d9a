/*
 * Answer to the part refund call; no fields of its own.
 */
package com.obderel.android.business.train;

import com.obderel.android.business.BaseResponse;

public class PartRefundResponse extends BaseResponse {
}
