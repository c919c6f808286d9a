/*
 * Serializable data for one calendar day: its date4j DateTime and date string, weekday text,
 * lowest price, and flags for a background change and for clickability, which defaults to true.
 */
package com.obderel.android.common.model;

import hirondelle.date4j.DateTime;

import java.io.Serializable;

public class DateHorizontalModel implements Serializable{

    /**
     * 用这个对象做日历的日期的 背景改变
     */
    public boolean isChangeBackGround;

    /**
     * 日期可以被点击
     */
    public boolean isCanClick = true;

    /**
     * 日期对应的最低价
     */
    public int lowestPrice;

    /**
     * 用这个对象来构造日历的字符串
     */
    public String dateStr;

    /**
     * date4j.DateTime 用这个对象来构造日历的日期
     */
    public DateTime dateTime;

    /**
     * 日期对应的星期
     */
    public String week;

}
