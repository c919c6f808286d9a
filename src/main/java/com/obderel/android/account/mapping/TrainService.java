/*
 * Static entry points for the train endpoints, all routed through one shared TrainService that
 * holds the TrainApi built in init. Most calls pass the raw Observable through a matching error
 * handler with onErrorResumeNext, then a response mapper with flatMap, and wrap the result with
 * onMain. searchCheci uses checked in place of a mapper. init must run first, because every method
 * reads the static instance.
 */
package com.obderel.android.account.mapping;

import static com.obderel.android.account.mapping.AccountService.checked;
import static com.obderel.android.account.mapping.AccountService.onMain;

import com.obderel.android.business.train.*;
import com.obderel.android.data.RemoteService;

import java.util.ArrayList;

import rx.Observable;

/**
 * The train calls of the server, chained like AccountService's: error mapper first, response
 * mapper second; io thread for the work, main thread for the results.
 */
public class TrainService {
    /**
     * Stays null until init runs, so any call made before that throws NullPointerException when
     * reading instance.api.
     */
    private static TrainService instance;
    final TrainApi api;

    TrainService(TrainApi api) {
        this.api = api;
    }

    /** Called once by the application with its RemoteService. */
    public static void init(RemoteService remoteService) {
        // Calling init again replaces the instance, but Observables built earlier keep the api and
        // handlers they were given.
        instance = new TrainService(remoteService.create(TrainApi.class));
    }

    public static Observable<GetTripOrdersResponse> getTripOrders(GetTripOrdersRequest request) {
        // The order matters: onErrorResumeNext sits before flatMap, so the handler sees only
        // failures of the call itself. Any error the mapper emits passes straight through to the
        // subscriber.
        return onMain(instance.api.getTripOrders(request).onErrorResumeNext(new GetTripOrdersErrorHandler(instance)).flatMap(new GetTripOrdersResponseMapper(instance)));
    }

    public static Observable<SearchCheciResponse> searchCheci(SearchCheciRequest request) {
        // Unlike the other calls, the success path goes through checked instead of a dedicated
        // mapper. Because checked comes after the error handler, whatever the handler resumes with
        // is checked as well.
        return onMain(checked(instance.api.searchCheci(request).onErrorResumeNext(new SearchCheciErrorHandler(instance))));
    }

    public static Observable<ArrayList<RemainTicketItem>> searchRemainingTickets(RemainingTicketsRequest request) {
        return onMain(instance.api.searchRemainingTickets(request).onErrorResumeNext(new RemainingTicketsErrorHandler(instance)).flatMap(new RemainingTicketsResponseMapper(instance)));
    }

    public static Observable<SearchTrainResponse> searchTrain(SearchTrainRequest request) {
        return onMain(instance.api.searchTrain(request).onErrorResumeNext(new SearchTrainErrorHandler(instance)).flatMap(new SearchTrainResponseMapper(instance)));
    }

    public static Observable<GetOrderListResponse> getOrderList(GetOrderListRequest request) {
        return onMain(instance.api.getOrderList(request).onErrorResumeNext(new GetOrderListErrorHandler(instance)).flatMap(new GetOrderListResponseMapper(instance)));
    }

    public static Observable<AddNewOrderResponse> addNewOrder(AddNewOrderRequest request) {
        return onMain(instance.api.addNewOrder(request).onErrorResumeNext(new AddNewOrderErrorHandler(instance)).flatMap(new AddNewOrderResponseMapper(instance)));
    }

    public static Observable<CancelOrderResponse> cancelOrder(CancelOrderRequest request) {
        return onMain(instance.api.cancelOrder(request).onErrorResumeNext(new CancelOrderErrorHandler(instance)).flatMap(new CancelOrderResponseMapper(instance)));
    }

    public static Observable<GetTrainOrdersResponse> getTrainOrders(GetTrainOrdersRequest request) {
        return onMain(instance.api.getTrainOrders(request).onErrorResumeNext(new GetTrainOrdersErrorHandler(instance)).flatMap(new GetTrainOrdersResponseMapper(instance)));
    }

    public static Observable<GetTrainOrdersResponse> getNotTravelOrders(GetNotTravelOrdersRequest request) {
        // Reuses GetTrainOrdersErrorHandler but has its own mapper. The result is still a
        // GetTrainOrdersResponse, so not-travel orders reach subscribers in the same shape as
        // train orders.
        return onMain(instance.api.getNotTravelOrders(request).onErrorResumeNext(new GetTrainOrdersErrorHandler(instance)).flatMap(new GetNotTravelOrdersResponseMapper(instance)));
    }

    public static Observable<PortionRefundResponse> portionRefund(PortionRefundRequest request) {
        return onMain(instance.api.portionRefund(request).onErrorResumeNext(new PortionRefundErrorHandler(instance)).flatMap(new PortionRefundResponseMapper(instance)));
    }

    public static Observable<PartRefundResponse> partRefund(PartRefundRequest request) {
        return onMain(instance.api.partRefund(request).onErrorResumeNext(new PartRefundErrorHandler(instance)).flatMap(new PartRefundResponseMapper(instance)));
    }
}
