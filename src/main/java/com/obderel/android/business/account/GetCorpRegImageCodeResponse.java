/*
 * imageCode arrives as a plain string and is not decoded here.
 */
package com.obderel.android.business.account;

import com.obderel.android.business.BaseResponse;

public class GetCorpRegImageCodeResponse extends BaseResponse {
    public String imageCode;
}
