package com.obderel.android.business.comm;

import com.obderel.android.business.BaseRequest;

/**
 * Asks for the server's version record of the Android app.
 */
public class GetAppVersionRequest extends BaseRequest {
}
