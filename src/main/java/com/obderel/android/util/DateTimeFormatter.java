/*
 * Turns the date texts the server sends into Date values, trying a JSON "/Date(ms)/" form first
 * and then a fixed list of patterns, and formats a Date back as a day string.
 */
package com.obderel.android.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Parses server date texts and formats dates for display.
 */
public final class DateTimeFormatter {

    /**
     * Tried in this order because SimpleDateFormat.parse(String) accepts a matching prefix and
     * ignores what follows. If the plain day pattern came first, a day-and-time text would parse
     * as midnight of that day.
     */
    private static final String[] PATTERNS = {
            "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy/MM/dd HH:mm:ss",
            "yyyy/MM/dd", "yyyy-MM-dd"};
    /**
     * find() picks the form out anywhere in the text; group 1 keeps an optional minus sign, and
     * [^)]* skips any trailing part, such as an offset, which is then not applied.
     */
    private static final Pattern JSON_DATE = Pattern.compile("/Date\\((-?\\d+)[^)]*\\)/");

    private DateTimeFormatter() {
    }

    /** Parses "yyyy-MM-dd[ HH:mm[:ss]]", "yyyy/MM/dd" or "/Date(ms)/"; null when it cannot. */
    public static Date parseDate(String text) {
        if (text == null) {
            return null;
        }
        String value = text.trim();
        Matcher matcher = JSON_DATE.matcher(value);
        if (matcher.find()) {
            return new Date(Long.parseLong(matcher.group(1)));
        }
        for (String pattern : PATTERNS) {
            // A new formatter per pattern and per call, because SimpleDateFormat is not
            // thread-safe. Non-lenient parsing refuses out-of-range fields such as month 13
            // instead of rolling them over, and times are read in the default time zone.
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
            format.setLenient(false);
            try {
                return format.parse(value);
            } catch (ParseException e) {
                // try the next pattern
            }
        }
        return null;
    }

    /** "yyyy-MM-dd"; "" for null. */
    public static String formatDate(Date date) {
        if (date == null) {
            return "";
        }
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(date);
    }
}
