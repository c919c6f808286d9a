package com.obderel.android.account.mapping;

import com.obderel.android.business.train.RemainTicketItem;
import com.obderel.android.business.train.RemainingTicketsResponse;
import com.obderel.android.rx.RequestErrorThrowable;

import java.util.ArrayList;

import rx.b.z;
import rx.bf;

class RemainingTicketsResponseMapper implements z<RemainingTicketsResponse, bf<ArrayList<RemainTicketItem>>> {

    final TrainService service;

    RemainingTicketsResponseMapper(TrainService service) {
        this.service = service;
    }

    @Override
    public bf<ArrayList<RemainTicketItem>> a(RemainingTicketsResponse response) {
        if ("0".equals(response.result)) {
            // On success only the remainTickets list goes on. The result and error fields of the
            // response are dropped.
            return bf.a(response.remainTickets);
        }
        // A null errorCode becomes -1. A non-numeric one makes Integer.parseInt throw
        // NumberFormatException.
        return bf.a(new RequestErrorThrowable(response.errorCode == null ? -1 : Integer.parseInt(response.errorCode), response.errorMsg));
    }
}
