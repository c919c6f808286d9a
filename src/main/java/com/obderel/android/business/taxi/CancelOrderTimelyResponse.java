/*
 * A cancel answer with its own code, message and cost text; it extends no BaseResponse.
 */
package com.obderel.android.business.taxi;

public class CancelOrderTimelyResponse {
    public int code;
    public String msg;
    public String cost;
}
