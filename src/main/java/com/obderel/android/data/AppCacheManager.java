/*
 * Serves one process-wide instance whose methods all lock on it, so screens on different threads
 * see whole puts and reads. The map lives only in memory and is lost when the process ends. The
 * user info is mirrored to a private preferences file and read back lazily by getUserInfo the
 * first time it is needed after a restart. clear wipes both.
 */
package com.obderel.android.data;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.obderel.android.business.account.UserInfoResponse;

import java.util.HashMap;
import java.util.Map;

/**
 * One store for objects the screens share: an in-memory map keyed by name (mostly response class
 * names), and the logged-in user's info, which is also kept in SharedPreferences (as JSON) so that
 * it survives a restart.
 */
public final class AppCacheManager {

    private static final String PREFS = "app_cache";
    private static final String KEY_USER_INFO = "user_info";
    private static final AppCacheManager INSTANCE = new AppCacheManager();

    /**
     * Holds any object under a string key; a null value is never stored, because put removes the
     * key instead.
     */
    private final Map<String, Object> cache = new HashMap<>();
    private final Gson gson = new Gson();
    private UserInfoResponse userInfo;

    private AppCacheManager() {
    }

    public static AppCacheManager getInstance() {
        return INSTANCE;
    }

    public synchronized void put(String key, Object value) {
        if (value == null) {
            cache.remove(key);
        } else {
            cache.put(key, value);
        }
    }

    /**
     * Null both for a key never put and for one put with null.
     */
    public synchronized Object get(String key) {
        return cache.get(key);
    }

    /** Keeps the user's info in memory and in SharedPreferences. */
    public synchronized void saveUserInfo(Context context, UserInfoResponse info) {
        userInfo = info;
        SharedPreferences.Editor editor = prefs(context).edit();
        if (info == null) {
            editor.remove(KEY_USER_INFO);
        } else {
            editor.putString(KEY_USER_INFO, gson.toJson(info));
        }
        // apply writes to disk in the background; the field already holds the new value, so
        // getUserInfo returns it at once.
        editor.apply();
    }

    /** The saved user info, or null when none was saved since the last clear. */
    public synchronized UserInfoResponse getUserInfo(Context context) {
        // Only the first call after a start or a clear reads and parses the JSON; later calls
        // return the field.
        if (userInfo == null) {
            String json = prefs(context).getString(KEY_USER_INFO, null);
            if (json != null) {
                userInfo = gson.fromJson(json, UserInfoResponse.class);
            }
        }
        return userInfo;
    }

    /** Drops every cached object and the saved user info. */
    public synchronized void clear(Context context) {
        cache.clear();
        userInfo = null;
        // Clears the whole preferences file, not only the user info key.
        prefs(context).edit().clear().apply();
    }

    private static SharedPreferences prefs(Context context) {
        // Uses the application context, so any context, such as an activity, reaches the same
        // file.
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
