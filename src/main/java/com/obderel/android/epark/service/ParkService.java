package com.obderel.android.epark.service;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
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
import com.obderel.android.rx.RequestErrorThrowable;
import com.obderel.android.rx.ThrowableConverter;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The park order calls. Every failure arrives as a RequestErrorThrowable (a result other than "0"
 * carries the server's code and message); work runs on an io thread, results on the main thread.
 */
public final class ParkService {
    private static ParkApi api;
    private static RemoteService remoteService;
    private static final Gson GSON = new Gson();

    private ParkService() {
    }

    /** The park API of the application's current RemoteService. */
    private static synchronized ParkApi api() {
        RemoteService current = MiutripApplication.getInstance().getRemoteService();
        if (api == null || current != remoteService) {
            remoteService = current;
            api = current.create(ParkApi.class);
        }
        return api;
    }

    public static Observable<FindOrderDetailResponse> findOrderDetail(FindOrderDetailRequest request) {
        return checked(api().findOrderDetail(request), FindOrderDetailResponse.class);
    }

    public static Observable<CancelOrderResponse> cancelOrder(CancelParkOrderRequest request) {
        return checked(api().cancelOrder(request), CancelOrderResponse.class);
    }

    public static Observable<TakingCaiImmediatelyResponse> takingCarImmediately(TakingCarImmediatelyRequest request) {
        return checked(api().takingCarImmediately(request), TakingCaiImmediatelyResponse.class);
    }

    public static Observable<ModifyTakingTimeResponse> submitTakingTime(TakingTimeRequest request) {
        return checked(api().submitTakingTime(request), ModifyTakingTimeResponse.class);
    }

    public static Observable<ModifyTakingTimeResponse> modifyTakingTime(TakingTimeRequest request) {
        return checked(api().modifyTakingTime(request), ModifyTakingTimeResponse.class);
    }

    public static Observable<ModifyParkingTimeResponse> modifyParkingTime(ModifyParkingTimeRequest request) {
        return checked(api().modifyParkingTime(request), ModifyParkingTimeResponse.class);
    }

    private static <T> Observable<T> checked(Observable<JsonObject> call, Class<T> type) {
        return call.onErrorResumeNext(t -> Observable.<JsonObject>error(ThrowableConverter.convert(t))).flatMap(json -> {
            if (json == null) {
                return Observable.<T>error(new RequestErrorThrowable(2451, "获取数据失败"));
            }
            if (!"0".equals(text(json, "result"))) {
                int code;
                try {
                    code = Integer.parseInt(text(json, "errorCode"));
                } catch (NumberFormatException e) {
                    code = -1;
                }
                return Observable.<T>error(new RequestErrorThrowable(code, text(json, "errorMsg")));
            }
            return Observable.just(GSON.fromJson(json, type));
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    private static String text(JsonObject json, String key) {
        JsonElement e = json.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }
}
