package com.obderel.android.account.mapping;

import com.obderel.android.business.train.GetTrainOrdersResponse;
import com.obderel.android.rx.RequestErrorThrowable;

import rx.b.z;
import rx.bf;

/**
 * This takes GetTrainOrdersResponse because TrainApi.getNotTravelOrders also returns that type.
 */
class GetNotTravelOrdersResponseMapper implements z<GetTrainOrdersResponse, bf<GetTrainOrdersResponse>> {

    final TrainService service;

    GetNotTravelOrdersResponseMapper(TrainService service) {
        this.service = service;
    }

    @Override
    public bf<GetTrainOrdersResponse> a(GetTrainOrdersResponse response) {
        if ("0".equals(response.result)) {
            return bf.a(response);
        }
        // A null errorCode becomes -1. A non-numeric one makes Integer.parseInt throw
        // NumberFormatException.
        return bf.a(new RequestErrorThrowable(response.errorCode == null ? -1 : Integer.parseInt(response.errorCode), response.errorMsg));
    }
}
