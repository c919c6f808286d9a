package com.obderel.android.business.account;

import com.obderel.android.business.BaseRequest;

public class GetCodeByLoginMobileRequest extends BaseRequest {
    public GetCodeByLoginMobileRequest() {
    }
}
