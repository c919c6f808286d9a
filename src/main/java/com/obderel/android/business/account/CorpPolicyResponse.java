/*
 * Booking permissions are primitive booleans, so they read false when not set. The RC, seat,
 * policy name and trainReason fields are strings that stay null when missing.
 */
package com.obderel.android.business.account;

import com.obderel.android.business.BaseResponse;

import java.util.ArrayList;

public class CorpPolicyResponse extends BaseResponse {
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
    /** The rules of the policy for the product asked, one readable line each. */
    public ArrayList<String> rules;
}
