package com.obderel.android.business.comm;

import com.obderel.android.business.BaseRequest;

/** The notices of the logged-in user's company. */
public class GetAnnouncementRequest extends BaseRequest {
}
