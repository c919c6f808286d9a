/*
 * Lists train orders as TrainOrderItemModel items.
 */
package com.obderel.android.business.train;

import com.obderel.android.business.BaseResponse;

import java.util.List;

public class GetTrainOrdersResponse extends BaseResponse {
    public List<TrainOrderItemModel> items;
}
