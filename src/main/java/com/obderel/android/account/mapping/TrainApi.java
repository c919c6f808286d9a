/*
 * Declares the Retrofit endpoints for train booking and order calls. Each method posts its request
 * object as a multipart part named "Json" to one relative path under train_1_1 and returns an rx
 * Observable of the typed reply. The response mappers and error handlers in this package take
 * these reply types, with shapes that fit flatMap and onErrorResumeNext.
 */
package com.obderel.android.account.mapping;

import com.obderel.android.business.train.AddNewOrderRequest;
import com.obderel.android.business.train.AddNewOrderResponse;
import com.obderel.android.business.train.CancelOrderRequest;
import com.obderel.android.business.train.CancelOrderResponse;
import com.obderel.android.business.train.GetNotTravelOrdersRequest;
import com.obderel.android.business.train.GetOrderListRequest;
import com.obderel.android.business.train.GetOrderListResponse;
import com.obderel.android.business.train.GetTrainOrdersRequest;
import com.obderel.android.business.train.GetTrainOrdersResponse;
import com.obderel.android.business.train.GetTripOrdersRequest;
import com.obderel.android.business.train.GetTripOrdersResponse;
import com.obderel.android.business.train.PartRefundRequest;
import com.obderel.android.business.train.PartRefundResponse;
import com.obderel.android.business.train.PortionRefundRequest;
import com.obderel.android.business.train.PortionRefundResponse;
import com.obderel.android.business.train.RemainingTicketsRequest;
import com.obderel.android.business.train.RemainingTicketsResponse;
import com.obderel.android.business.train.SearchCheciRequest;
import com.obderel.android.business.train.SearchCheciResponse;
import com.obderel.android.business.train.SearchTrainRequest;
import com.obderel.android.business.train.SearchTrainResponse;

import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import rx.Observable;

public interface TrainApi {
    /**
     * The paths are relative, so they resolve against the Retrofit base URL. As interface fields
     * they are compile-time constants, which annotation values require.
     */
    String searchCheciPath = "train_1_1/SearchCheci/api";
    String addNewOrderPath = "train_1_1/AddNewOrder/api";
    String cancelOrderPath = "train_1_1/CancelOrder/api";
    String getNotTravelOrdersPath = "train_1_1/GetNotTravelOrders/api";
    /**
     * getOrdersPath and getOrdersListPath differ only by "List" and back different methods,
     * getTrainOrders and getOrderList, with different reply types.
     */
    String getOrdersPath = "train_1_1/GetOrders/api";
    /**
     * There are two distinct refund endpoints: PortionRefundTrain backs portionRefund, and
     * PartRefund backs partRefund.
     */
    String portionRefundPath = "train_1_1/PortionRefundTrain/api";
    String partRefundPath = "train_1_1/PartRefund/api";
    String searchRemainingTicketsPath = "train_1_1/SearchRemainingTickets/api";
    String getTrainListPath = "train_1_1/GetTrainList/api";
    String getOrdersListPath = "train_1_1/GetOrdersList/api";
    String getTripOrdersPath = "train_1_1/GetTripOrders/api";

    /**
     * The Observable is cold. With an RxJava 1 call adapter on the Retrofit instance, the request
     * is sent on each subscription, so subscribing twice posts twice.
     */
    @Multipart
    @POST(getTripOrdersPath)
    Observable<GetTripOrdersResponse> getTripOrders(@Part("Json") GetTripOrdersRequest getTripOrdersRequest);

    @Multipart
    @POST(searchCheciPath)
    Observable<SearchCheciResponse> searchCheci(@Part("Json") SearchCheciRequest searchCheciRequest);

    @Multipart
    @POST(searchRemainingTicketsPath)
    Observable<RemainingTicketsResponse> searchRemainingTickets(@Part("Json") RemainingTicketsRequest remainingTicketsRequest);

    /**
     * searchTrain maps to the GetTrainList path, not a SearchTrain one.
     */
    @Multipart
    @POST(getTrainListPath)
    Observable<SearchTrainResponse> searchTrain(@Part("Json") SearchTrainRequest searchTrainRequest);

    @Multipart
    @POST(getOrdersListPath)
    Observable<GetOrderListResponse> getOrderList(@Part("Json") GetOrderListRequest getOrderListRequest);

    @Multipart
    @POST(addNewOrderPath)
    Observable<AddNewOrderResponse> addNewOrder(@Part("Json") AddNewOrderRequest addNewOrderRequest);

    @Multipart
    @POST(cancelOrderPath)
    Observable<CancelOrderResponse> cancelOrder(@Part("Json") CancelOrderRequest cancelOrderRequest);

    @Multipart
    @POST(getOrdersPath)
    Observable<GetTrainOrdersResponse> getTrainOrders(@Part("Json") GetTrainOrdersRequest getTrainOrdersRequest);

    /**
     * This returns the same GetTrainOrdersResponse type as getTrainOrders but posts a different
     * request type to a different path.
     */
    @Multipart
    @POST(getNotTravelOrdersPath)
    Observable<GetTrainOrdersResponse> getNotTravelOrders(@Part("Json") GetNotTravelOrdersRequest getNotTravelOrdersRequest);

    @Multipart
    @POST(portionRefundPath)
    Observable<PortionRefundResponse> portionRefund(@Part("Json") PortionRefundRequest portionRefundRequest);

    @Multipart
    @POST(partRefundPath)
    Observable<PartRefundResponse> partRefund(@Part("Json") PartRefundRequest partRefundRequest);
}
