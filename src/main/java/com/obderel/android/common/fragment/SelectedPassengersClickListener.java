/*
 * Confirms the staff selection. The fragment's chosen passengers replace PassengerCache's selected
 * list; then the selection listener is notified if anything is selected, or a tip is shown when
 * nothing is.
 */
package com.obderel.android.common.fragment;

import android.view.View;

import com.obderel.android.R;
import com.obderel.android.business.account.PersonModel;
import com.obderel.android.data.PassengerCache;
import com.obderel.android.helper.DialogHelper;

import java.util.ArrayList;

class SelectedPassengersClickListener implements View.OnClickListener {
  final EmployeeListFragment employeeFragment;

  SelectedPassengersClickListener(EmployeeListFragment employeeFragment) {
    this.employeeFragment = employeeFragment;
  }

  @Override
  public void onClick(View view) {
    ArrayList<PersonModel> selected = PassengerCache.getInstance().selectedPassengers;
    // When passengers is null, the cache keeps its earlier contents, and the check below looks at
    // those instead.
    if(employeeFragment.passengers != null) {
      selected.clear();
      selected.addAll(employeeFragment.passengers);
    }

    if(selected != null && selected.size() != 0) {
      if(employeeFragment.selectionListener != null) {
        employeeFragment.selectionListener.onAction();
      }
    } else {
      int tipRes;
      // passengerType 1 selects the hotel wording; any other value uses the general one.
      if(employeeFragment.passengerType == 1) {
        tipRes = R.string.select_hotel_passenger;
      } else {
        tipRes = R.string.select_passenger;
      }

      DialogHelper.showTip(employeeFragment.getActivity().getWindow().getDecorView().findViewById(android.R.id.content), tipRes);
    }

  }
}
