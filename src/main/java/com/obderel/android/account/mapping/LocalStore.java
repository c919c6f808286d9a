package com.obderel.android.account.mapping;

/**
 * PLACEHOLDER so the models compile: another developer writes the real LocalStore.
 * getToken() must return the stored login token, or null when nobody is logged in.
 */
public class LocalStore {

    public static String getToken() {
        return null;
    }
}
