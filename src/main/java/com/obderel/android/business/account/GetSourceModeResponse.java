/*
 * Carries appCodeUrl as text and a SourceDTOMode object, which stays null when not set.
 */
package com.obderel.android.business.account;

import com.obderel.android.business.BaseResponse;

public class GetSourceModeResponse extends BaseResponse {
    public String appCodeUrl;
    public SourceDTOMode sourceDTOMode;
}
