package com.obderel.android.business.account;

public class DeleteMemberPassengerResponse {
    public String result;
    public String errorCode;
    public String errorMsg;

    public DeleteMemberPassengerResponse() {
    }
}
