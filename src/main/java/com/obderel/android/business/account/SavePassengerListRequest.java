/*
 * Sends a whole list of PersonModel rows as one save-passengers request body.
 */
package com.obderel.android.business.account;

import com.obderel.android.business.BaseRequest;

import java.util.ArrayList;

public class SavePassengerListRequest extends BaseRequest {
    /** The passengers to save for the logged-in user. */
    public ArrayList<PersonModel> passengers;
}
