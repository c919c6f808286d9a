package com.obderel.android.business.account;

public class CorpPolicyResponse {
    public String result;
    public String errorCode;
    public String errorMsg;
    public boolean isFltBooking;
    public boolean isHotelBooking;
    public boolean isTrainBooking;
    public String isNeedFltRC;
    public String isTrainNeedRC;
    public String insuranceRc;
    public String policyName;
    public String gSeat;
    public String dSeat;
    public String commonSeat;
    public String trainReason;

    public CorpPolicyResponse() {
    }
}
