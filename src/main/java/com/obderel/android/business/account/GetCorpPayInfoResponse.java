/*
 * Holds two primitive flags, which read false when not set, and the receiving mobile as a string.
 */
package com.obderel.android.business.account;

import com.obderel.android.business.BaseResponse;

public class GetCorpPayInfoResponse extends BaseResponse {
    public boolean hasMobile;
    public boolean hasPayPwd;
    public String receiveMobile;
}
