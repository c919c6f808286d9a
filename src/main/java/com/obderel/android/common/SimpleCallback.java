/*
 * A callback with no arguments; PolicyAction implements it to start a policy load.
 */
package com.obderel.android.common;

public interface SimpleCallback {
    void onAction();
}
