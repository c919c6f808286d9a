/*
 * Declares the two hotel order endpoints as Retrofit multipart POST calls. Each sends its request
 * object as a single part named "Json" and returns an RxJava 1 Observable of the typed response,
 * which HotelService then wraps.
 */
package com.obderel.android.account.mapping;

import com.obderel.android.business.hotel.CancelHotelOrderRequest;
import com.obderel.android.business.hotel.CancelHotelOrderResponse;
import com.obderel.android.business.hotel.GetHotelOrdersRequest;
import com.obderel.android.business.hotel.GetHotelOrdersResponse;

import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import rx.Observable;

/** The hotel order calls of the server: one multipart part "Json", like the account calls. */
public interface HotelApi {
    /**
     * These are relative paths with no leading slash, so Retrofit appends them to the path of its
     * base URL.
     */
    String GET_HOTEL_ORDERS = "Hotel_1_0/GetHotelOrders/api/";
    String CANCEL_HOTEL_ORDER = "Hotel_1_0/CancelHotelOrder/api/";

    @Multipart
    @POST(GET_HOTEL_ORDERS)
    Observable<GetHotelOrdersResponse> getHotelOrders(@Part("Json") GetHotelOrdersRequest request);

    @Multipart
    @POST(CANCEL_HOTEL_ORDER)
    Observable<CancelHotelOrderResponse> cancelHotelOrder(@Part("Json") CancelHotelOrderRequest request);
}
