/*
 * displayName falls back to fullENName when userName is null or empty. For example, a userName of
 * "" gives fullENName, which may itself be null.
 */
package com.obderel.android.business.account;

public class ContactModel {
    public String id;
    public String userName;
    public String fullENName;

    /** The Chinese name, or the English one when there is none. */
    public String displayName() {
        return userName == null || userName.length() == 0 ? fullENName : userName;
    }
}
