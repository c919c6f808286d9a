/*
 * Reaches the fragment through the callback's fragment field and makes it rebuild its sorted index
 * when the runnable runs.
 */
package com.obderel.android.common.fragment;

/**
 * Runs buildSortedIndex on the UI thread for a single-page response.
 */
class BuildSortedIndexRunnable implements Runnable {
  final CorpStuffCallback owner;
  
  BuildSortedIndexRunnable(CorpStuffCallback owner) {
    this.owner = owner;
  }
  
  public void run() {
    owner.fragment.buildSortedIndex();
  }
}
