/*
 * Holds one page of PersonModel entries, with the total page count for paging.
 */
package com.obderel.android.business.account;

import com.obderel.android.business.BaseResponse;

import java.util.ArrayList;

public class GetCorpStuffResponse extends BaseResponse {
    public ArrayList<PersonModel> stuffs;
    public int totalPages;
}
