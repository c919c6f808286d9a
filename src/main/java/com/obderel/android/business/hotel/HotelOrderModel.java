/*
 * Holds one hotel order: hotel, room type, stay dates, amount and payer type, a status code with
 * its label, server-set cancel and pay flags, an approval flag and the detail pages.
 */
package com.obderel.android.business.hotel;

import java.util.List;

public class HotelOrderModel {
    public String orderID;
    public String hotelName;
    /** The hotel's telephone, dialled from the order screen. */
    public String hotelPhone;
    public String roomType;
    public String checkInDate;
    public String checkOutDate;
    /**
     * The order total as a double, so display code should round it.
     */
    public double amount;
    /** "PUB" (company pays) or "OWN". */
    public String expensesType;
    /** 0 unpaid, 1 paid, 2 cancelled, 3 awaiting approval. */
    public int status;
    public String statusText;
    public boolean canCancel;
    public boolean canPay;
    /** Whether an approval belongs to this order. */
    public boolean hasApproval;
    /** The order's detail pages (room, guests, policy), shown one per page. */
    public List<String> pages;
}
