/*
 * Main-thread message handler for EmployeeListFragment: what 1 rebuilds the sorted letter index,
 * and any other what value shows the passengers directly.
 */
package com.obderel.android.common.fragment;

import android.os.Handler;
import android.os.Message;

class EmployeeHandler extends Handler {
   final EmployeeListFragment fragment;

   EmployeeHandler(EmployeeListFragment fragment) {
      this.fragment = fragment;
   }

   public void handleMessage(Message msg) {
      if(msg.what == 1) {
         fragment.buildSortedIndex();
      } else {
         fragment.showPassengers();
      }

   }
}
