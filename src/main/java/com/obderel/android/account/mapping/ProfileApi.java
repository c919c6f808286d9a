/*
 * Declares four profile endpoints as Retrofit multipart POST calls. Each sends its request object
 * as one part named "Json" and returns an RxJava 1 Observable of the typed response.
 * ProfileService creates the implementation and wraps every call.
 */
package com.obderel.android.account.mapping;

import com.obderel.android.business.account.AddIDCardRequest;
import com.obderel.android.business.account.AddIDCardResponse;
import com.obderel.android.business.account.SaveDeliverRequest;
import com.obderel.android.business.account.SaveDeliverResponse;
import com.obderel.android.business.comm.GetAnnouncementRequest;
import com.obderel.android.business.comm.GetAnnouncementResponse;
import com.obderel.android.business.comm.GetCostCenterListRequest;
import com.obderel.android.business.comm.GetCostCenterListResponse;

import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/** The profile screens' calls that AccountApi does not declare. */
public interface ProfileApi {
    /**
     * These are relative paths with no leading slash, so Retrofit appends them to its base URL's
     * path. The version prefixes differ from call to call, and each must match its server route
     * exactly.
     */
    String GET_COST_CENTER_LIST = "account_1_3/GetCostCenterList/api/";
    String SAVE_DELIVER = "account_1_1/SaveDeliver/api/";
    String ADD_ID_CARD = "account_1_3/AddIDCard/api/";
    String GET_ANNOUNCEMENT = "common_1_1/GetAnnouncement/api/";

    @Multipart
    @POST(GET_COST_CENTER_LIST)
    rx.Observable<GetCostCenterListResponse> getCostCenterList(@Part("Json") GetCostCenterListRequest request);

    @Multipart
    @POST(SAVE_DELIVER)
    rx.Observable<SaveDeliverResponse> saveDeliver(@Part("Json") SaveDeliverRequest request);

    @Multipart
    @POST(ADD_ID_CARD)
    rx.Observable<AddIDCardResponse> addIDCard(@Part("Json") AddIDCardRequest request);

    @Multipart
    @POST(GET_ANNOUNCEMENT)
    rx.Observable<GetAnnouncementResponse> getAnnouncement(@Part("Json") GetAnnouncementRequest request);
}
