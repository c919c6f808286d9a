/*
 * Sends the birth date, identity cards and default cost centre of a profile update. The two
 * transient fields hold form state; Java serialization skips transient fields, so they never
 * travel with the request body.
 */
package com.obderel.android.business.account;

import com.obderel.android.business.comm.GetCostCenterModel;

import java.util.ArrayList;

import com.obderel.android.business.BaseRequest;

public class UpdatePersonalInformationRequest extends BaseRequest {
    public String birthDate;
    public ArrayList<IDCardModel> cards;
    public int defaultCostCenter;
    /** The cost centre matched on load and the one picked on the form; not sent. */
    public transient GetCostCenterModel costCenterModel;
    public transient CostCenterSelectItem costCenter;
}
