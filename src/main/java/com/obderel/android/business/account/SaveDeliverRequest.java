/*
 * Wraps a single CommonDeliveryAddressModel as the body of a save-address request, so the address
 * model itself carries the id that decides its fate.
 */
package com.obderel.android.business.account;

import com.obderel.android.business.BaseRequest;
import com.obderel.android.business.flight.CommonDeliveryAddressModel;

/** Adds a delivery address (no id) or updates the one with the address's id. */
public class SaveDeliverRequest extends BaseRequest {
    public CommonDeliveryAddressModel deliver;
}
