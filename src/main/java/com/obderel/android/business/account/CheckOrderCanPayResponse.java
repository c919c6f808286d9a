/*
 * Only the inherited envelope; the answer is carried in result.
 */
package com.obderel.android.business.account;

import com.obderel.android.business.BaseResponse;

public class CheckOrderCanPayResponse extends BaseResponse {
}
