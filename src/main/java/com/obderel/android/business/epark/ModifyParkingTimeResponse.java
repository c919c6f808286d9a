/*
 * Answer to changing the hand-over time; no fields of its own.
 */
package com.obderel.android.business.epark;

import com.obderel.android.business.BaseResponse;

public class ModifyParkingTimeResponse extends BaseResponse {
}
