package com.obderel.android.home.api;

import com.obderel.android.MiutripApplication;
import com.obderel.android.account.mapping.AccountService;
import com.obderel.android.business.BaseRequest;
import com.obderel.android.business.BaseResponse;
import com.obderel.android.business.taxi.TaxiCityModel;

import java.util.ArrayList;

import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import rx.Observable;

/**
 * The taxi city table of the server.
 */
public interface TaxiCityApi {
    String GET_TAXI_CITY_LIST = "taxi_1_0/GetTaxiCityList/api/";

    @Multipart
    @POST(GET_TAXI_CITY_LIST)
    Observable<TaxiCityListResponse> getTaxiCityList(@Part("Json") BaseRequest request);

    class TaxiCityListResponse extends BaseResponse {
        public ArrayList<TaxiCityModel> cities;
    }

    /**
     * The city list, or a RequestErrorThrowable; work on an io thread, the result on the main
     * thread.
     */
    static Observable<ArrayList<TaxiCityModel>> loadCities() {
        return AccountService.onMain(AccountService.checked(MiutripApplication.getInstance().getRemoteService()
                .create(TaxiCityApi.class).getTaxiCityList(new BaseRequest()))
                .map(response -> response.cities == null ? new ArrayList<TaxiCityModel>() : response.cities));
    }
}
