package com.obderel.android.business.comm;

public class AnnouncementContext {
    public AnnouncementContext() {
    }
}
