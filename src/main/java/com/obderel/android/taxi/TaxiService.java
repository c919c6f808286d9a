/*
 * Builds the two taxi order requests and sends them through a Retrofit interface created from the
 * application's shared remote service. It hands back RxJava 1 Observables passed through onMain.
 * getOrder also goes through checked. cancelOrder does not go through checked; it only maps thrown
 * errors through ThrowableConverter, so the response body and its code reach the caller as sent.
 */
package com.obderel.android.taxi;

import static com.obderel.android.account.mapping.AccountService.checked;
import static com.obderel.android.account.mapping.AccountService.onMain;

import com.obderel.android.MiutripApplication;
import com.obderel.android.business.taxi.CancelOrderTimelyResponse;
import com.obderel.android.business.taxi.CancelTaxiOrderRequest;
import com.obderel.android.business.taxi.GetTaxiOrderRequest;
import com.obderel.android.business.taxi.OrderListResponse;
import com.obderel.android.rx.ThrowableConverter;

import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import rx.Observable;

/**
 * The taxi order calls. Failures arrive as RequestErrorThrowable; the cancel call answers its own
 * code (0 cancelled, 24 the cancel cost needs confirming).
 */
public final class TaxiService {
    /**
     * Each request object is sent as a multipart part named Json; how it becomes that part depends
     * on the converter set on the remote service.
     */
    interface TaxiApi {
        @Multipart
        @POST("taxi_1_1/GetOrderDetail/api/")
        Observable<OrderListResponse> getOrder(@Part("Json") GetTaxiOrderRequest request);

        @Multipart
        @POST("taxi_1_1/CancelOrderTimely/api/")
        Observable<CancelOrderTimelyResponse> cancelOrder(@Part("Json") CancelTaxiOrderRequest request);
    }

    private TaxiService() {
    }

    /**
     * A new proxy is created on every call rather than cached.
     */
    private static TaxiApi api() {
        return MiutripApplication.getInstance().getRemoteService().create(TaxiApi.class);
    }

    public static Observable<OrderListResponse> getOrder(String orderId) {
        GetTaxiOrderRequest request = new GetTaxiOrderRequest();
        request.orderId = orderId;
        return onMain(checked(api().getOrder(request)));
    }

    public static Observable<CancelOrderTimelyResponse> cancelOrder(String orderId, boolean confirm) {
        CancelTaxiOrderRequest request = new CancelTaxiOrderRequest();
        request.orderId = orderId;
        request.confirm = confirm;
        // onErrorResumeNext swaps any error for its converted RequestErrorThrowable, so
        // subscribers see codes such as -2 for a network failure or the HTTP status for a server
        // refusal.
        return onMain(api().cancelOrder(request).onErrorResumeNext(t -> Observable.error(ThrowableConverter.convert(t))));
    }
}
