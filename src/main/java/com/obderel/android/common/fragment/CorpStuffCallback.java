/*
 * Handles one page of the corporate staff list for EmployeeListFragment. The answer is ignored
 * once the fragment is detached or when stuffs is null. Otherwise it decides whether more pages
 * can follow and stores the response on the fragment. A list that fits on one page then goes
 * through the letter index build; longer lists are appended directly.
 */
package com.obderel.android.common.fragment;

import com.obderel.android.business.account.GetCorpStuffResponse;

import rx.functions.Action1;

class CorpStuffCallback implements Action1 {
  final EmployeeListFragment fragment;
  
  CorpStuffCallback(EmployeeListFragment fragment) {
    this.fragment = fragment;
  }
  
  public void call(Object response) {  
     handleCorpStuffResponse((GetCorpStuffResponse)response);
  }
  
  public void handleCorpStuffResponse(GetCorpStuffResponse response) {
    if(fragment.isAdded()) {
      if(response.stuffs == null) {
        return;
      }

      if(fragment.pageNumber == 1 && response.stuffs.size() == 0) {
        fragment.setFooterVisible(false);
      } else {
        // Example: with totalPages 3, page 3 or an empty page ends paging, while page 2 keeps
        // hasMore true so onScroll can fetch page 3.
        if(response.totalPages == fragment.pageNumber || response.stuffs.size() == 0) {
          fragment.setFooterVisible(false);
        } else {
          fragment.setFooterVisible(true);
        }

        fragment.corpStuffResponse = response;
        if (fragment.corpStuffResponse.totalPages == 1) {
        	fragment.getActivity().runOnUiThread(new BuildSortedIndexRunnable(this));
        } else {
        	fragment.showPassengers();
        }
      }

    }
  }

 
}
