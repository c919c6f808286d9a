package com.obderel.android.helper;

import com.obderel.android.business.taxi.TaxiCityModel;

import java.util.ArrayList;

/**
 * Receives the taxi city table once it is loaded.
 */
public interface TaxiCityListener {
    void onCitiesLoaded(ArrayList<TaxiCityModel> cities);
}
