/*
 * One taxi order: provider, driver and car, fare and paid flag, and the start and end addresses;
 * Status follows the stages listed on that field.
 */
package com.obderel.android.business.taxi;

public class TaxiOrderModel {
    public String OrderId;
    public String DriverPhone;
    public int OrderProvider;
    /** 0 waiting for a driver, 1 driver assigned, 2 driver arrived, 3 on the way, 4 finished, 5 cancelled. */
    public int Status;
    public String DriverName;
    public String CarInfo;
    public double Fare;
    public boolean IsPaid;
    public String StartAddress;
    public String EndAddress;
}
