/*
 * One notice: its title, its content and its publish time, all kept as text.
 */
package com.obderel.android.business.comm;

public class AnnouncementContext {
    public String title;
    public String content;
    public String publishTime;
}
