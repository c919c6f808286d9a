/*
 * Exposes the park order calls as static methods over a ParkApi created from the application's
 * RemoteService. Each method gets the interface through api(), wraps the raw call with checked and
 * then with onMain, and returns the Observable for the caller to subscribe to. The interface is
 * cached, and it is rebuilt only when the application hands out a different RemoteService.
 */
package com.obderel.android.epark.service;

import static com.obderel.android.account.mapping.AccountService.checked;
import static com.obderel.android.account.mapping.AccountService.onMain;

import com.obderel.android.MiutripApplication;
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
import com.obderel.android.data.RemoteService;

import rx.Observable;

/**
 * The park order calls. Every failure arrives as a RequestErrorThrowable (a result other than "0"
 * carries the server's code and message); work runs on an io thread, results on the main thread.
 */
public final class ParkService {
    /**
     * Cached interface, paired with the RemoteService that built it; both are read and written
     * only inside the synchronized api().
     */
    private static ParkApi api;
    private static RemoteService remoteService;

    private ParkService() {
    }

    /** The park API of the application's current RemoteService. */
    private static synchronized ParkApi api() {
        // Compares by identity, so a replaced RemoteService leads to a new ParkApi on the next
        // call, while repeated calls with the same service reuse the cached one.
        RemoteService current = MiutripApplication.getInstance().getRemoteService();
        if (api == null || current != remoteService) {
            remoteService = current;
            api = current.create(ParkApi.class);
        }
        return api;
    }

    public static Observable<FindOrderDetailResponse> findOrderDetail(FindOrderDetailRequest request) {
        // api() runs when this method is called, not on subscribe, so the request goes to
        // whichever RemoteService is current at call time; checked wraps the raw call first and
        // onMain then applies to the checked stream.
        return onMain(checked(api().findOrderDetail(request)));
    }

    public static Observable<CancelOrderResponse> cancelOrder(CancelParkOrderRequest request) {
        return onMain(checked(api().cancelOrder(request)));
    }

    public static Observable<TakingCaiImmediatelyResponse> takingCarImmediately(TakingCarImmediatelyRequest request) {
        return onMain(checked(api().takingCarImmediately(request)));
    }

    public static Observable<ModifyTakingTimeResponse> submitTakingTime(TakingTimeRequest request) {
        return onMain(checked(api().submitTakingTime(request)));
    }

    public static Observable<ModifyTakingTimeResponse> modifyTakingTime(TakingTimeRequest request) {
        return onMain(checked(api().modifyTakingTime(request)));
    }

    public static Observable<ModifyParkingTimeResponse> modifyParkingTime(ModifyParkingTimeRequest request) {
        return onMain(checked(api().modifyParkingTime(request)));
    }
}
