/*
 * Static reads and writes of a few app settings, kept in one private SharedPreferences file named
 * by PREFS, each value under its own key. Every save uses apply, so the disk write happens in the
 * background while later reads in the same process see the new value at once. The corp id is the
 * exception: it comes from the cached user info instead. Missing values fall back to null, an
 * empty string or 0, depending on the getter.
 */
package com.obderel.android.storage;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;

import com.obderel.android.business.account.UserInfoResponse;
import com.obderel.android.data.AppCacheManager;

import java.io.File;

/**
 * App settings fetched at start-up and kept in SharedPreferences.
 */
public final class AppInfoHelper {

    private static final String PREFS = "app_info";
    private static final String KEY_APP_CODE_URL = "app_code_url";
    private static final String KEY_SERVICE_PHONE = "service_phone";
    private static final String KEY_HOTEL_PAY_MODE = "hotel_pay_mode";
    private static final String KEY_NOTE_TOOL_TIPS = "note_tool_tips";
    private static final String KEY_TAXI_CITY_UPDATE_TIME = "taxi_city_update_time";

    private AppInfoHelper() {
    }

    /**
     * Goes through the application context, so the call keeps no reference to the activity or
     * service that passed it.
     */
    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** The logged-in user's corp id, from the cached user info; null when no user info is saved. */
    public static String getCorpId(Context context) {
        UserInfoResponse info = AppCacheManager.getInstance().getUserInfo(context);
        return info == null ? null : info.corpID;
    }

    public static void saveDownloadCodeUrl(Context context, String url) {
        prefs(context).edit().putString(KEY_APP_CODE_URL, url).apply();
    }

    /** The app download (QR code) URL saved by saveDownloadCodeUrl; null when none. */
    public static String getDownloadCodeUrl(Context context) {
        return prefs(context).getString(KEY_APP_CODE_URL, null);
    }

    public static void saveServicePhone(Context context, String phone) {
        prefs(context).edit().putString(KEY_SERVICE_PHONE, phone).apply();
    }

    /** The customer service phone saved by saveServicePhone; "" when none. */
    public static String getServicePhone(Context context) {
        return prefs(context).getString(KEY_SERVICE_PHONE, "");
    }

    /**
     * Only a setter is here; this class never reads the hotel pay mode back.
     */
    public static void saveHotelPayMode(Context context, int mode) {
        prefs(context).edit().putInt(KEY_HOTEL_PAY_MODE, mode).apply();
    }

    public static void saveNoteToolTips(Context context, String tips) {
        prefs(context).edit().putString(KEY_NOTE_TOOL_TIPS, tips).apply();
    }

    /** The three order notes saved by saveNoteToolTips, joined by commas; "" when none. */
    public static String getNoteToolTips(Context context) {
        return prefs(context).getString(KEY_NOTE_TOOL_TIPS, "");
    }

    /**
     * The time is stored as given. Because the getter defaults to 0, an elapsed-time check made
     * before any save finds the table older than any period.
     */
    public static void saveTaxiCityUpdateTime(Context context, long time) {
        prefs(context).edit().putLong(KEY_TAXI_CITY_UPDATE_TIME, time).apply();
    }

    /** When the taxi city table was last saved (ms); 0 when never. */
    public static long getTaxiCityUpdateTime(Context context) {
        return prefs(context).getLong(KEY_TAXI_CITY_UPDATE_TIME, 0);
    }

    /** Path of the downloaded installer named {@code name} in the app's download folder. */
    public static String getDownloadPath(Context context, String name) {
        // getExternalFilesDir returns null when shared storage is unavailable; a Download folder
        // under internal files is used instead. Neither folder is created here.
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (dir == null) {
            dir = new File(context.getFilesDir(), Environment.DIRECTORY_DOWNLOADS);
        }
        // The .apk suffix is always appended, so name must be given without it; for example, name
        // "app" gives <dir>/app.apk.
        return new File(dir, name + ".apk").getAbsolutePath();
    }
}
