package com.obderel.android.business.train;

import java.util.ArrayList;

public class RemainingTicketsResponse {
    public String result;
    public String errorCode;
    public String errorMsg;
    public ArrayList<RemainTicketItem> remainTickets;

    public RemainingTicketsResponse() {
    }
}
