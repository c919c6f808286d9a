package com.obderel.android.business.account;

import java.util.ArrayList;

import com.obderel.android.business.BaseRequest;

public class SavePassengerListRequest extends BaseRequest {
    public ArrayList<ContactModel> passengers;

    public SavePassengerListRequest() {
    }
}
