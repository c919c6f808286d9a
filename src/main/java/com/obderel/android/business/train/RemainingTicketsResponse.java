/*
 * Lists the remaining-ticket entries as RemainTicketItem objects.
 */
package com.obderel.android.business.train;

import com.obderel.android.business.BaseResponse;

import java.util.ArrayList;

public class RemainingTicketsResponse extends BaseResponse {
    public ArrayList<RemainTicketItem> remainTickets;
}
