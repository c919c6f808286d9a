/*
 * Returns one page of person search results with the total page count for paging.
 */
package com.obderel.android.business.account;

import com.obderel.android.business.BaseResponse;

import java.util.ArrayList;

public class SearchPassengersPersonResponse extends BaseResponse {
    public ArrayList<PersonModel> results;
    public int totalPages;
}
