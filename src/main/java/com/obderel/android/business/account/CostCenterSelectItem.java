/*
 * Pairs a numeric id with the text shown for that item.
 */
package com.obderel.android.business.account;

public class CostCenterSelectItem {
    public int id;
    public String itemText;
}
