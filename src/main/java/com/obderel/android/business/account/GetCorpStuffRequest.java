/*
 * Pages through a company's staff; pageSize and pageNumber are ints that stay 0 unless set.
 */
package com.obderel.android.business.account;

import com.obderel.android.business.BaseRequest;

public class GetCorpStuffRequest extends BaseRequest {
    public String corpId;
    public int pageSize;
    public int pageNumber;
    /** Name filter of a search; null lists everyone. */
    public String keyword;
}
