/*
 * Static entry points for fetching or cancelling a hotel order by id. Each one builds a request
 * that sets only orderID; the token comes from BaseRequest's constructor. It then asks api() for
 * the cached HotelApi and wraps the call's Observable first with checked and then with onMain from
 * AccountService.
 */
package com.obderel.android.account.mapping;

import static com.obderel.android.account.mapping.AccountService.checked;
import static com.obderel.android.account.mapping.AccountService.onMain;

import com.obderel.android.MiutripApplication;
import com.obderel.android.business.hotel.CancelHotelOrderRequest;
import com.obderel.android.business.hotel.CancelHotelOrderResponse;
import com.obderel.android.business.hotel.GetHotelOrdersRequest;
import com.obderel.android.business.hotel.GetHotelOrdersResponse;
import com.obderel.android.data.RemoteService;

import rx.Observable;

/**
 * The hotel order calls of the server, checked like the account calls without a mapper pair:
 * failures and results other than "0" arrive as RequestErrorThrowable, on the main thread.
 */
public class HotelService {
    private static HotelApi api;
    /**
     * Records which RemoteService built api, so that api() can compare them by identity.
     */
    private static RemoteService apiSource;

    private HotelService() {
    }

    /** The api of the application's RemoteService, made when first needed. */
    static synchronized HotelApi api() {
        RemoteService remoteService = MiutripApplication.getInstance().getRemoteService();
        // The proxy is rebuilt whenever the application's RemoteService is a different object from
        // the one the cached api came from. Because the method is synchronized, a swapped
        // RemoteService is never served by the old proxy.
        if (api == null || apiSource != remoteService) {
            api = remoteService.create(HotelApi.class);
            apiSource = remoteService;
        }
        return api;
    }

    public static Observable<GetHotelOrdersResponse> getHotelOrders(String orderId) {
        GetHotelOrdersRequest request = new GetHotelOrdersRequest();
        request.orderID = orderId;
        return onMain(checked(api().getHotelOrders(request)));
    }

    public static Observable<CancelHotelOrderResponse> cancelHotelOrder(String orderId) {
        CancelHotelOrderRequest request = new CancelHotelOrderRequest();
        request.orderID = orderId;
        return onMain(checked(api().cancelHotelOrder(request)));
    }
}
