/*
 * An empty BaseRequest subtype for the Checi search call.
 */
package com.obderel.android.business.train;

import com.obderel.android.business.BaseRequest;

public class SearchCheciRequest extends BaseRequest {
}
