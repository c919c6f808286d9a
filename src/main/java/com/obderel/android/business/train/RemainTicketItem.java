/*
 * An empty type for one remaining-ticket entry.
 */
package com.obderel.android.business.train;

public class RemainTicketItem {
}
