/*
 * Records when taxi cities were fetched and hands the list to the TaxiCityListener given at
 * construction.
 */
package com.obderel.android.home.activity;

import com.obderel.android.business.taxi.TaxiCityModel;
import com.obderel.android.helper.TaxiCityListener;
import com.obderel.android.storage.AppInfoHelper;

import java.util.ArrayList;

import rx.functions.Action1;

class TaxiCityCallback implements Action1
{
    final IndexActivity activity;
    final TaxiCityListener cityListener;

    TaxiCityCallback(IndexActivity activity, TaxiCityListener cityListener)
    {
        this.activity = activity;
        this.cityListener = cityListener;
    }

    @Override
    public void call(Object response)
    {
        // Unchecked cast: element types are not verified here, so a wrong element type fails
        // later, where elements are read.
        this.saveCityList((ArrayList<TaxiCityModel>) response);
    }

    public void saveCityList(ArrayList<TaxiCityModel> cities)
    {
        // The time is saved before the listener runs, so it is stored even if onCitiesLoaded
        // throws; it is device time in epoch milliseconds.
        AppInfoHelper.saveTaxiCityUpdateTime(activity.getApplicationContext(), System.currentTimeMillis());
        cityListener.onCitiesLoaded(cities);
    }
}
