/*
 * A saved delivery address: id, receiver, mobile and address text.
 */
package com.obderel.android.business.flight;

public class CommonDeliveryAddressModel {
    public String id;
    public String receiver;
    public String mobile;
    public String address;
}
