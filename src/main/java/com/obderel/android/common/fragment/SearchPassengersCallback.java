/*
 * Handles one page of passenger search results for ContactListFragment. A null result list, or an
 * empty first page, shows the empty-passenger message. Otherwise it sets whether more pages follow
 * and appends the results to allPersons. It then caches the response and starts LoadContactsTask
 * when everything fits on one page, or applies the adapter for paged lists. Nothing happens once
 * the fragment is detached.
 */
package com.obderel.android.common.fragment;

import com.obderel.android.R;
import com.obderel.android.business.account.SearchPassengersPersonResponse;
import com.obderel.android.data.AppCacheManager;
import com.obderel.android.data.PassengerCache;
import com.obderel.android.fragment.LoadingFragment;

import rx.functions.Action1;

class SearchPassengersCallback implements Action1 {
  final ContactListFragment pageFragment;
  final LoadingFragment loadingFragment;
  
  SearchPassengersCallback(ContactListFragment pageFragment, LoadingFragment loadingFragment) {
    this.pageFragment = pageFragment;
    this.loadingFragment = loadingFragment;
  }
  
  
  public void call(Object response) {  
     handleSearchResponse((SearchPassengersPersonResponse)response);
  }
  

  
  public void handleSearchResponse(SearchPassengersPersonResponse response) {
    if(pageFragment.isAdded()) {
      if(response.results == null) {
        loadingFragment.showMessage(pageFragment.getString(R.string.tip_passenager_empty), false);
      } else if(pageFragment.pageNumber == 1 && response.results.size() == 0) {
        pageFragment.setHasMore(false);
        loadingFragment.showMessage(pageFragment.getString(R.string.tip_passenager_empty), false);
      } else {
        if(response.totalPages == pageFragment.pageNumber || response.results.size() == 0) {
          pageFragment.setHasMore(false);
        } else {
          pageFragment.setHasMore(true);
        }

        // On a reload, the first result of page 1 is added to PassengerCache's selected
        // passengers, and reload is cleared so later pages add nothing more.
        if(pageFragment.pageNumber == 1 && pageFragment.reload) {
          PassengerCache.getInstance().selectedPassengers.add(response.results.get(0));
          pageFragment.reload = false;
        }

        pageFragment.allPersons.addAll(response.results);
        if(response.totalPages == 1) {
          AppCacheManager.getInstance().put(response.getClass().getName(), response);
          pageFragment.new LoadContactsTask().execute(new Void[0]);
        } else {
          pageFragment.applyAdapter();
        }
      }

    }
  }
}
