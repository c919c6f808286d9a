/*
 * Wraps a private preferences file that holds the user name and the login token. Constructing an
 * instance publishes it to the static getToken, which BaseRequest's constructor reads. Requests
 * built before any LocalStore exists therefore carry a null token.
 */
package com.obderel.android.account.mapping;

import android.content.Context;
import android.content.SharedPreferences;

import com.obderel.android.MiutripApplication;

/**
 * Keeps the login token and the last user name across starts, in the app's preferences.
 */
public class LocalStore {
    private static LocalStore current;
    private final SharedPreferences preferences;

    public LocalStore() {
        preferences = MiutripApplication.getInstance().getSharedPreferences("local_store", Context.MODE_PRIVATE);
        // The most recently constructed instance wins, and earlier instances still write to the
        // same file.
        current = this;
    }

    /** The stored login token, or null when nobody is logged in. */
    public static String getToken() {
        return current == null ? null : current.preferences.getString("token", null);
    }

    public String getUserName() {
        return preferences.getString("userName", "");
    }

    public void saveLogin(String userName, String token) {
        preferences.edit().putString("userName", userName).putString("token", token).apply();
    }

    public void clearToken() {
        preferences.edit().remove("token").apply();
    }
}
