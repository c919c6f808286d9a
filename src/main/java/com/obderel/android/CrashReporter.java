/*
 * Holds one CrashReporter, created eagerly, whose init keeps the context and turns on
 * MobclickAgent's catching of uncaught exceptions.
 */
package com.obderel.android;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

/**
 * 异常收集处理er
 */

public class CrashReporter  implements Thread.UncaughtExceptionHandler {
    Context context;
    private static CrashReporter instance = new CrashReporter();

    private CrashReporter(){

    }

    public static CrashReporter getInstance() {
        return  instance;
    }

    /**
     * The context field stays null until this is called.
     */
    public void init(Context ctx) {
        context = ctx;
        MobclickAgent.setCatchUncaughtExceptions(true);
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {

    }
}
