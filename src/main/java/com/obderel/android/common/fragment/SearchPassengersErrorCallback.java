/*
 * Handles a failed passenger search. It steps pageNumber back so the failed page can be asked for
 * again, leaving page 1 as it is, and stops loading and paging. Only a RequestErrorThrowable shows
 * its code and message in the loading view; other errors leave that view unchanged.
 */
package com.obderel.android.common.fragment;

import com.obderel.android.fragment.LoadingFragment;
import com.obderel.android.rx.RequestErrorThrowable;

import rx.functions.Action1;

class SearchPassengersErrorCallback implements Action1 {
  final ContactListFragment pageFragment;
  final LoadingFragment loadingFragment;
  
  SearchPassengersErrorCallback(ContactListFragment pageFragment, LoadingFragment loadingFragment) {
    this.pageFragment = pageFragment;
    this.loadingFragment = loadingFragment;
  }

  public void call(Object error) {  
    handleError((Throwable)error);
 }
  
  public void handleError(Throwable error) {
    if(pageFragment.pageNumber > 1) {
      pageFragment.pageNumber--;
    }

    pageFragment.loading = false;
    pageFragment.setHasMore(false);
    if(error instanceof RequestErrorThrowable) {
      RequestErrorThrowable throwable = (RequestErrorThrowable)error;
      loadingFragment.showError(throwable.getErrorCode(), throwable.getMessage(), false);
    }

  }
}
