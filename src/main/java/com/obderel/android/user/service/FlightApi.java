/*
 * Declares the flight order endpoints for Retrofit. Each method posts one request object as the
 * multipart part named Json and returns an rx Observable of the typed response. UserService builds
 * the implementation and adds the result check and threading.
 */
package com.obderel.android.user.service;

import com.obderel.android.business.flight.ApplyFlightChangeRequest;
import com.obderel.android.business.flight.FlightOperationResponse;
import com.obderel.android.business.flight.FlightOrderRequest;
import com.obderel.android.business.flight.GetChangeOptionsRequest;
import com.obderel.android.business.flight.GetChangeOptionsResponse;
import com.obderel.android.business.flight.GetFlightOrderListResponse;
import com.obderel.android.business.flight.ReturnFlightTicketRequest;

import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import rx.Observable;

/**
 * The flight order calls of the server, each sent as one multipart part "Json".
 */
public interface FlightApi {
    /**
     * Paths have no leading slash, so Retrofit resolves them against the base URL the service was
     * built with.
     */
    String GET_FLIGHT_ORDER = "Flight_1_0/GetFlightOrder/api/";
    String CANCEL_FLIGHT_ORDER = "Flight_1_0/CancelFlightOrder/api/";
    String RETURN_FLIGHT_TICKET = "Flight_1_0/ReturnFlightTicket/api/";
    String GET_CHANGE_OPTIONS = "Flight_1_0/GetChangeOptions/api/";
    String APPLY_FLIGHT_CHANGE = "Flight_1_0/ApplyFlightChange/api/";

    @Multipart
    @POST(GET_FLIGHT_ORDER)
    Observable<GetFlightOrderListResponse> getFlightOrder(@Part("Json") FlightOrderRequest request);

    /**
     * Cancel, return and change all answer with FlightOperationResponse, so callers tell them
     * apart only by which call they made.
     */
    @Multipart
    @POST(CANCEL_FLIGHT_ORDER)
    Observable<FlightOperationResponse> cancelFlightOrder(@Part("Json") FlightOrderRequest request);

    @Multipart
    @POST(RETURN_FLIGHT_TICKET)
    Observable<FlightOperationResponse> returnFlightTicket(@Part("Json") ReturnFlightTicketRequest request);

    @Multipart
    @POST(GET_CHANGE_OPTIONS)
    Observable<GetChangeOptionsResponse> getChangeOptions(@Part("Json") GetChangeOptionsRequest request);

    @Multipart
    @POST(APPLY_FLIGHT_CHANGE)
    Observable<FlightOperationResponse> applyFlightChange(@Part("Json") ApplyFlightChangeRequest request);
}
