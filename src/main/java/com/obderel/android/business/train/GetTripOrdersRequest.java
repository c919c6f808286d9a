/*
 * An empty BaseRequest subtype for the trip orders call.
 */
package com.obderel.android.business.train;

import com.obderel.android.business.BaseRequest;

public class GetTripOrdersRequest extends BaseRequest {
}
