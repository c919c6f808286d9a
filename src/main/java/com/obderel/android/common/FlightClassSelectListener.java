/*
 * Holds a flight class chosen earlier and passes it to the activity's selectFlightClass when the
 * confirm dialog is confirmed. The class is fixed at construction, so each choice needs its own
 * listener.
 */
package com.obderel.android.common;

import com.obderel.android.business.flight.FlightClassModel;
import com.obderel.android.fragment.ConfirmDialogFragment;

class FlightClassSelectListener
    implements ConfirmDialogFragment.ConfirmCallback
{

    final FlightClassModel flightClass;
    final SelectPolicyActivity activity;

    public void onConfirm()
    {
        activity.selectFlightClass(flightClass);
    }

    FlightClassSelectListener(SelectPolicyActivity activity, FlightClassModel flightClass)
    {
        this.activity = activity;
        this.flightClass = flightClass;
    }
}
