/*
 * Stand-in for the analytics service's agent (not served): it only keeps the setting it is given.
 */
package com.umeng.analytics;

public class MobclickAgent {
    private static boolean catchUncaughtExceptions;

    public static void setCatchUncaughtExceptions(boolean enabled) {
        catchUncaughtExceptions = enabled;
    }

    public static boolean isCatchingUncaughtExceptions() {
        return catchUncaughtExceptions;
    }
}
