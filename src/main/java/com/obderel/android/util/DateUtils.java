/*
 * Converts date4j DateTime values to java.util.Date and formats a Date as a "yyyy-MM-dd" day
 * string.
 */
package com.obderel.android.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import hirondelle.date4j.DateTime;

/**
 * Date conversions between date4j DateTime and java.util.Date.
 */
public final class DateUtils {

    private DateUtils() {
    }

    /** The moment of {@code dateTime} in the default time zone; null for null. */
    public static Date toDate(DateTime dateTime) {
        if (dateTime == null) {
            return null;
        }
        // A date4j DateTime carries no zone, so its fields are read as local time in the device's
        // default zone; the same DateTime gives different instants on devices set to different
        // zones.
        return new Date(dateTime.getMilliseconds(TimeZone.getDefault()));
    }

    /** "yyyy-MM-dd"; "" for null. */
    public static String formatDate(Date date) {
        if (date == null) {
            return "";
        }
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(date);
    }
}
