/*
 * Declares the park order server calls for Retrofit to implement. Each call posts one multipart
 * request and returns an rx Observable of the typed response. ParkService obtains this interface
 * and wraps every method, so screens do not call it directly.
 */
package com.obderel.android.epark.service;

import com.obderel.android.business.epark.CancelOrderResponse;
import com.obderel.android.business.epark.CancelParkOrderRequest;
import com.obderel.android.business.epark.FindOrderDetailRequest;
import com.obderel.android.business.epark.FindOrderDetailResponse;
import com.obderel.android.business.epark.ModifyParkingTimeRequest;
import com.obderel.android.business.epark.ModifyParkingTimeResponse;
import com.obderel.android.business.epark.ModifyTakingTimeResponse;
import com.obderel.android.business.epark.TakingCaiImmediatelyResponse;
import com.obderel.android.business.epark.TakingCarImmediatelyRequest;
import com.obderel.android.business.epark.TakingTimeRequest;

import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import rx.Observable;

/**
 * The park order calls of the server, posted like TrainApi's: one multipart part named "Json".
 */
public interface ParkApi {
    /**
     * Relative paths, so they resolve against the base URL of the Retrofit instance that creates
     * this interface.
     */
    String findOrderDetailPath = "epark_1_0/FindOrderDetail/api";
    String cancelOrderPath = "epark_1_0/CancelOrder/api";
    String takingCarImmediatelyPath = "epark_1_0/TakingCarImmediately/api";
    String submitTakingTimePath = "epark_1_0/SubmitTakingTime/api";
    String modifyTakingTimePath = "epark_1_0/ModifyTakingTime/api";
    String modifyParkingTimePath = "epark_1_0/ModifyParkingTime/api";

    /**
     * Each request object is turned into the body of the "Json" part by the converter of the
     * creating Retrofit; with the RxJava adapter the request is sent only when the Observable is
     * subscribed.
     */
    @Multipart
    @POST(findOrderDetailPath)
    Observable<FindOrderDetailResponse> findOrderDetail(@Part("Json") FindOrderDetailRequest request);

    @Multipart
    @POST(cancelOrderPath)
    Observable<CancelOrderResponse> cancelOrder(@Part("Json") CancelParkOrderRequest request);

    /**
     * The response type name is used exactly as it is declared in the business package.
     */
    @Multipart
    @POST(takingCarImmediatelyPath)
    Observable<TakingCaiImmediatelyResponse> takingCarImmediately(@Part("Json") TakingCarImmediatelyRequest request);

    /**
     * Submitting and modifying a pick-up time use the same request and response types and differ
     * only in their path.
     */
    @Multipart
    @POST(submitTakingTimePath)
    Observable<ModifyTakingTimeResponse> submitTakingTime(@Part("Json") TakingTimeRequest request);

    @Multipart
    @POST(modifyTakingTimePath)
    Observable<ModifyTakingTimeResponse> modifyTakingTime(@Part("Json") TakingTimeRequest request);

    @Multipart
    @POST(modifyParkingTimePath)
    Observable<ModifyParkingTimeResponse> modifyParkingTime(@Part("Json") ModifyParkingTimeRequest request);
}
