/*
 * Unlike the other mappers, this one unwraps the reply: on a "0" result it emits only the
 * remainTickets list, so downstream stages see ArrayList<RemainTicketItem> rather than the
 * response object.
 */
package com.obderel.android.account.mapping;

import com.obderel.android.business.train.RemainTicketItem;
import com.obderel.android.business.train.RemainingTicketsResponse;
import com.obderel.android.rx.RequestErrorThrowable;

import java.util.ArrayList;

import rx.functions.Func1;
import rx.Observable;

class RemainingTicketsResponseMapper implements Func1<RemainingTicketsResponse, Observable<ArrayList<RemainTicketItem>>> {

    final TrainService service;

    RemainingTicketsResponseMapper(TrainService service) {
        this.service = service;
    }

    @Override
    public Observable<ArrayList<RemainTicketItem>> call(RemainingTicketsResponse response) {
        if ("0".equals(response.result)) {
            // The list is emitted as a single item, not item by item. A null list would be emitted
            // as a null value.
            return Observable.just(response.remainTickets);
        }
        // The failure path matches the other mappers: a null errorCode gives -1, otherwise the
        // code is parsed, and errorMsg is carried along.
        return Observable.error(new RequestErrorThrowable(response.errorCode == null ? -1 : Integer.parseInt(response.errorCode), response.errorMsg));
    }
}
