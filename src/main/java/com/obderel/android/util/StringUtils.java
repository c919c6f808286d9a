/*
 * Holds string checks and a name-to-pinyin conversion whose transliterator is created once and
 * then shared under the class lock.
 */
package com.obderel.android.util;

import android.os.Build;

/**
 * Small string checks shared by the screens.
 */
public final class StringUtils {

    /**
     * Typed as Object so no field names the ICU class, which is only touched on Q and later. It is
     * created lazily, and both creating and using it happen while holding StringUtils.class, so
     * one thread at a time works with it.
     */
    private static Object hanLatin;

    private StringUtils() {
    }

    /** True for null or "". */
    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }

    /** True for an 11-digit mainland mobile number starting with 1. */
    public static boolean isMobile(String text) {
        // matches needs the whole trimmed text to fit, so " 13700137000 " passes while a 10-digit
        // number or one with a dash fails.
        return text != null && text.trim().matches("1\\d{10}");
    }

    /**
     * Chinese characters to pinyin (through ICU's Han-Latin transliterator where the platform has it);
     * Latin text stays as it is. Never empty for a non-empty name.
     */
    public static String toPinyin(String text) {
        if (isEmpty(text)) {
            return "";
        }
        String result = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            try {
                synchronized (StringUtils.class) {
                    if (hanLatin == null) {
                        hanLatin = android.icu.text.Transliterator.getInstance("Han-Latin; Latin-ASCII");
                    }
                    result = ((android.icu.text.Transliterator) hanLatin).transliterate(text);
                }
            } catch (RuntimeException e) {
                result = null;
            }
        }
        if (result == null) {
            return text;
        }
        result = result.trim();
        // Whitespace-only input transliterates to blank and falls back to the original, so "  "
        // comes back as "  ".
        return result.length() == 0 ? text : result;
    }
}
