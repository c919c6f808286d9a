/*
 * One named option of a change; timeOptions reuse this type too.
 */
package com.obderel.android.business.flight;

public class ChangeClassOption {
    public String className;
}
