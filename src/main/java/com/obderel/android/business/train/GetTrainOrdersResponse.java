package com.obderel.android.business.train;

import java.util.List;

public class GetTrainOrdersResponse {
    public String result;
    public String errorCode;
    public String errorMsg;
    public List<TrainOrderItemModel> items;

    public GetTrainOrdersResponse() {
    }
}
