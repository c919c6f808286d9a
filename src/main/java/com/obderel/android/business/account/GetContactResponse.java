/*
 * results holds ContactModel entries and stays null when not set.
 */
package com.obderel.android.business.account;

import com.obderel.android.business.BaseResponse;

import java.util.ArrayList;

public class GetContactResponse extends BaseResponse {
    public ArrayList<ContactModel> results;
}
