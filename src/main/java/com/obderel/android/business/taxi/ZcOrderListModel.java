/*
 * Holds the taxi orders of one list answer in items.
 */
package com.obderel.android.business.taxi;

import java.util.List;

public class ZcOrderListModel {
    public List<TaxiOrderModel> items;
}
