/*
 * Builds the request for each flight order action from its arguments and sends it through
 * FlightApi. Every call goes through the same two wrappers: checked wraps the raw response
 * observable, and onMain wraps that result, so the result check is applied to the stream that is
 * then moved to the main thread. Return and change requests name passengers by id, which ids
 * builds from the passenger models.
 */
package com.obderel.android.user.service;

import static com.obderel.android.account.mapping.AccountService.checked;
import static com.obderel.android.account.mapping.AccountService.onMain;

import com.obderel.android.business.flight.ApplyFlightChangeRequest;
import com.obderel.android.business.flight.ChangeModel;
import com.obderel.android.business.flight.FlightOperationResponse;
import com.obderel.android.business.flight.FlightOrderPassengerModel;
import com.obderel.android.business.flight.FlightOrderRequest;
import com.obderel.android.business.flight.GetChangeOptionsRequest;
import com.obderel.android.business.flight.GetChangeOptionsResponse;
import com.obderel.android.business.flight.GetFlightOrderListResponse;
import com.obderel.android.business.flight.ReturnFlightTicketRequest;
import com.obderel.android.data.RemoteService;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

/**
 * The user's order calls (flight orders here). Failures and results other than "0" arrive in
 * onError as RequestErrorThrowable; work runs on an io thread and results arrive on the main thread.
 */
public class UserService {
    private final FlightApi flightApi;

    public UserService(RemoteService remoteService) {
        // One FlightApi for the life of this service, shared by every call.
        this.flightApi = remoteService.create(FlightApi.class);
    }

    /** The order as the first element of orderData.orderLists. */
    public Observable<GetFlightOrderListResponse> getFlightOrder(String orderId) {
        FlightOrderRequest request = new FlightOrderRequest();
        request.token = request.authTkn;
        request.orderId = orderId;
        return onMain(checked(flightApi.getFlightOrder(request)));
    }

    /** Cancels an unpaid order. */
    public Observable<FlightOperationResponse> cancelFlightOrder(String orderId) {
        FlightOrderRequest request = new FlightOrderRequest();
        request.token = request.authTkn;
        request.orderId = orderId;
        return onMain(checked(flightApi.cancelFlightOrder(request)));
    }

    /** Returns the tickets of the given passengers of the order, with the user's remark. */
    public Observable<FlightOperationResponse> returnTickets(String orderId, List<FlightOrderPassengerModel> passengers, String remark) {
        ReturnFlightTicketRequest request = new ReturnFlightTicketRequest();
        request.token = request.authTkn;
        request.orderId = orderId;
        // Passengers are sent by id only, in list order; their other fields are not sent.
        request.passengerIds = ids(passengers);
        request.remark = remark;
        return onMain(checked(flightApi.returnFlightTicket(request)));
    }

    /** Airlines, classes and departure times the order's route can be changed to on a date (yyyy-MM-dd). */
    public Observable<GetChangeOptionsResponse> getChangeOptions(String orderId, String date) {
        GetChangeOptionsRequest request = new GetChangeOptionsRequest();
        request.token = request.authTkn;
        request.orderId = orderId;
        // The date is sent as the text given; nothing here checks its yyyy-MM-dd form.
        request.date = date;
        return onMain(checked(flightApi.getChangeOptions(request)));
    }

    /** Applies for a change of the passengers' tickets; the change (see {@link ChangeModel}) is added to the order. */
    public Observable<FlightOperationResponse> applyChange(String orderId, List<FlightOrderPassengerModel> passengers, String date,
            String airlineName, String className, String timeName) {
        ApplyFlightChangeRequest request = new ApplyFlightChangeRequest();
        request.token = request.authTkn;
        request.orderId = orderId;
        request.passengerIds = ids(passengers);
        request.date = date;
        request.airlineName = airlineName;
        request.className = className;
        // The airline, class and time go as names, not ids, and nothing here checks them against a
        // getChangeOptions answer.
        request.timeName = timeName;
        return onMain(checked(flightApi.applyFlightChange(request)));
    }

    /**
     * Maps each passenger to its passengerId and keeps the order: passengers with ids p1 and p2
     * give [p1, p2]. An empty list gives an empty list, and a null list throws
     * NullPointerException in the loop.
     */
    static List<String> ids(List<FlightOrderPassengerModel> passengers) {
        List<String> ids = new ArrayList<>();
        for (FlightOrderPassengerModel p : passengers) {
            ids.add(p.passengerId);
        }
        return ids;
    }
}
