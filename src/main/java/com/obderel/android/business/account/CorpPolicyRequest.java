/*
 * Names one product and the traveller ids whose travel policy is wanted; BaseRequest adds the
 * token.
 */
package com.obderel.android.business.account;

import com.obderel.android.business.BaseRequest;

import java.util.ArrayList;

public class CorpPolicyRequest extends BaseRequest {
    /** "Flight", "Hotel" or "Train". */
    public String productType;
    /** Ids of the chosen travellers. */
    public ArrayList<String> passengerIds;
}
