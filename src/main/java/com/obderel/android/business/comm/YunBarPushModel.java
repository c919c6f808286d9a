/*
 * Carries one taxi push message: the order id, an event type compared with the two constants, and
 * its text. Being Serializable, it can travel in an Intent extra or Bundle.
 */
package com.obderel.android.business.comm;

import java.io.Serializable;

public class YunBarPushModel implements Serializable {
    private static final long serialVersionUID = 1L;
    /** The taxi push events: a driver took the order, or arrived. */
    public static final int DRIVER_ASSIGNED = 1;
    public static final int DRIVER_ARRIVED = 2;

    public String OrderId;
    public int EventType;
    public String Content;
}
