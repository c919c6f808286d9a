/*
 * Answer to registering the client; no fields beyond BaseResponse.
 */
package com.obderel.android.business.comm;

import com.obderel.android.business.BaseResponse;

public class RegisterClientResponse extends BaseResponse {
}
