/*
 * Sends clientKey, the typed imageCode and a mobile, plus the inherited token.
 */
package com.obderel.android.business.account;

import com.obderel.android.business.BaseRequest;

public class GetCorpRegCodeRequest extends BaseRequest {
    public String clientKey;
    public String imageCode;
    public String mobile;
}
