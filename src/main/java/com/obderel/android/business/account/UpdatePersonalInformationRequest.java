package com.obderel.android.business.account;

import com.obderel.android.business.BaseRequest;

public class UpdatePersonalInformationRequest extends BaseRequest {
    public UpdatePersonalInformationRequest() {
    }
}
