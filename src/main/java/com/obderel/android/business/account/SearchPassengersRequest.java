/*
 * Asks for one page of a company's people, pageSize rows at a time, optionally filtered by
 * keyword.
 */
package com.obderel.android.business.account;

import com.obderel.android.business.BaseRequest;

public class SearchPassengersRequest extends BaseRequest {
    public String corpId;
    public int pageSize;
    public int pageNumber;
    /** Name filter of a search; null lists everyone. */
    public String keyword;
}
