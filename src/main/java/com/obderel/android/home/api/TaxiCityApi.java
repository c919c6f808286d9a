package com.obderel.android.home.api;

import com.obderel.android.MiutripApplication;
import com.obderel.android.business.BaseRequest;
import com.obderel.android.business.taxi.TaxiCityModel;
import com.obderel.android.rx.RequestErrorThrowable;
import com.obderel.android.rx.ThrowableConverter;

import java.util.ArrayList;

import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The taxi city table of the server (no first-commit interface declares it).
 */
public interface TaxiCityApi {
    String GET_TAXI_CITY_LIST = "taxi_1_0/GetTaxiCityList/api/";

    @Multipart
    @POST(GET_TAXI_CITY_LIST)
    Observable<TaxiCityListResponse> getTaxiCityList(@Part("Json") BaseRequest request);

    class TaxiCityListResponse {
        public String result;
        public String errorCode;
        public String errorMsg;
        public ArrayList<TaxiCityModel> cities;
    }

    /**
     * The city list, or a RequestErrorThrowable; work on an io thread, the result on the main
     * thread.
     */
    static Observable<ArrayList<TaxiCityModel>> loadCities() {
        return MiutripApplication.getInstance().getRemoteService().create(TaxiCityApi.class)
                .getTaxiCityList(new BaseRequest())
                .onErrorResumeNext(t -> Observable.<TaxiCityListResponse>error(ThrowableConverter.convert(t)))
                .flatMap(response -> {
                    if (response == null) {
                        return Observable.<ArrayList<TaxiCityModel>>error(new RequestErrorThrowable(2451, "获取数据失败"));
                    }
                    if (!"0".equals(response.result)) {
                        int code;
                        try {
                            code = Integer.parseInt(response.errorCode);
                        } catch (NumberFormatException e) {
                            code = -1;
                        }
                        return Observable.<ArrayList<TaxiCityModel>>error(new RequestErrorThrowable(code, response.errorMsg));
                    }
                    return Observable.just(response.cities == null ? new ArrayList<TaxiCityModel>() : response.cities);
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
