/*
 * Holds no fields; it only gives a taxi city a type.
 */
package com.obderel.android.business.taxi;

public class TaxiCityModel {
}
