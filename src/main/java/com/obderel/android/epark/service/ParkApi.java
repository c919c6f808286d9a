package com.obderel.android.epark.service;

import com.google.gson.JsonObject;
import com.obderel.android.business.epark.CancelParkOrderRequest;
import com.obderel.android.business.epark.FindOrderDetailRequest;
import com.obderel.android.business.epark.ModifyParkingTimeRequest;
import com.obderel.android.business.epark.TakingCarImmediatelyRequest;
import com.obderel.android.business.epark.TakingTimeRequest;

import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import rx.Observable;

/**
 * The park order calls of the server, posted like TrainApi's: one multipart part named "Json".
 * Answers come back raw so that ParkService can read the result fields before the model.
 */
public interface ParkApi {
    String findOrderDetailPath = "epark_1_0/FindOrderDetail/api";
    String cancelOrderPath = "epark_1_0/CancelOrder/api";
    String takingCarImmediatelyPath = "epark_1_0/TakingCarImmediately/api";
    String submitTakingTimePath = "epark_1_0/SubmitTakingTime/api";
    String modifyTakingTimePath = "epark_1_0/ModifyTakingTime/api";
    String modifyParkingTimePath = "epark_1_0/ModifyParkingTime/api";

    @Multipart
    @POST(findOrderDetailPath)
    Observable<JsonObject> findOrderDetail(@Part("Json") FindOrderDetailRequest request);

    @Multipart
    @POST(cancelOrderPath)
    Observable<JsonObject> cancelOrder(@Part("Json") CancelParkOrderRequest request);

    @Multipart
    @POST(takingCarImmediatelyPath)
    Observable<JsonObject> takingCarImmediately(@Part("Json") TakingCarImmediatelyRequest request);

    @Multipart
    @POST(submitTakingTimePath)
    Observable<JsonObject> submitTakingTime(@Part("Json") TakingTimeRequest request);

    @Multipart
    @POST(modifyTakingTimePath)
    Observable<JsonObject> modifyTakingTime(@Part("Json") TakingTimeRequest request);

    @Multipart
    @POST(modifyParkingTimePath)
    Observable<JsonObject> modifyParkingTime(@Part("Json") ModifyParkingTimeRequest request);
}
