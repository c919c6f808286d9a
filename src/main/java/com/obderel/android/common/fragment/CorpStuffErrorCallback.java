/*
 * Handles a failed staff-list request for EmployeeListFragment. It rolls the page counter back so
 * the same page can be asked for again, and stops loading and paging. The converted error code and
 * message are shown in the fragment's LoadingFragment, but only when one is attached under that
 * tag.
 */
package com.obderel.android.common.fragment;

import android.app.Fragment;

import com.obderel.android.fragment.LoadingFragment;
import com.obderel.android.rx.RequestErrorThrowable;
import com.obderel.android.rx.ThrowableConverter;

import rx.functions.Action1;

class CorpStuffErrorCallback implements Action1 {
  final EmployeeListFragment fragment;
  
  CorpStuffErrorCallback(EmployeeListFragment fragment) {
    this.fragment = fragment;
  }
  
  public void call(Object error) {  
     handleCorpStuffError((Throwable)error);
  }
  
  public void handleCorpStuffError(Throwable error) {
    // Other failures are turned into a RequestErrorThrowable with a readable message.
    RequestErrorThrowable throwable = (RequestErrorThrowable) ThrowableConverter.convert(error);
    // Page 1 is never decremented, so the counter stays at 1 or more.
    if(fragment.pageNumber > 1) {
       fragment.pageNumber--;
    }

    fragment.loading = false;
    fragment.setFooterVisible(false);
    Fragment loadingFragment = fragment.getFragmentManager().findFragmentByTag("LoadingFragment");
    if(loadingFragment != null) {
      ((LoadingFragment)loadingFragment).showError(throwable.getErrorCode(), throwable.getMessage(), false);
    }
  }
}
