/*
 * Scrolls the employee list to the title row of the touched letter; index must be below the size
 * of titlePositions, which PersonSortSubscriber fills.
 */
package com.obderel.android.common.fragment;

import com.obderel.android.widget.ListIndexView;

class IndexTouchListener implements ListIndexView.IndexSelectCallback {
   final EmployeeListFragment fragment;
   
   IndexTouchListener(EmployeeListFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onIndexSelected(int index) {
      fragment.listView.setSelection(fragment.titlePositions.get(index));
   }
}
