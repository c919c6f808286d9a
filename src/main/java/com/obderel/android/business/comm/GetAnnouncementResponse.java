/*
 * Lists the notices returned for the company, each one an AnnouncementContext.
 */
package com.obderel.android.business.comm;

import com.obderel.android.business.BaseResponse;

import java.util.ArrayList;

public class GetAnnouncementResponse extends BaseResponse {
    public ArrayList<AnnouncementContext> announcements;
}
