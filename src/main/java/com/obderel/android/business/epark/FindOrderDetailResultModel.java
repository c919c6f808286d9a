/*
 * Holds the single ParkOrderDetailModel of a detail answer.
 */
package com.obderel.android.business.epark;

public class FindOrderDetailResultModel {
    public ParkOrderDetailModel orderDetail;
}
