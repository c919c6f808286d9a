/*
 * An empty BaseRequest subtype for registering the client.
 */
package com.obderel.android.business.comm;

import com.obderel.android.business.BaseRequest;

public class RegisterClientRequest extends BaseRequest {
}
