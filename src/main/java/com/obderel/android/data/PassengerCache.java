/*
 * Keeps one process-wide list of chosen travellers; pickers read and change it in place through
 * selectedPassengers, so every picker sees the same entries.
 */
package com.obderel.android.data;

import com.obderel.android.business.account.PersonModel;

import java.util.ArrayList;

/**
 * The travellers chosen so far, shared by the passenger pickers. The list is never null and is
 * always the same object.
 */
public final class PassengerCache {

    private static final PassengerCache INSTANCE = new PassengerCache();

    public final ArrayList<PersonModel> selectedPassengers = new ArrayList<>();

    private PassengerCache() {
    }

    public static PassengerCache getInstance() {
        return INSTANCE;
    }
}
