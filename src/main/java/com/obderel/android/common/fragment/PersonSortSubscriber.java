/*
 * Builds the letter-grouped view of a single-page staff list for EmployeeListFragment, with all
 * callbacks arriving on the main thread. onNext gives each person a first letter and adds a title
 * row the first time that letter is seen. onCompleted sorts the persons and letters, records where
 * the title rows sit, and shows the list and index. It writes straight into the fragment's lists,
 * which buildSortedIndex clears before subscribing.
 */
package com.obderel.android.common.fragment;

import com.obderel.android.business.account.PersonModel;
import com.obderel.android.util.StringUtils;

import java.util.Collections;
import java.util.Iterator;

import rx.Subscriber;

class PersonSortSubscriber extends Subscriber {
   final EmployeeListFragment fragment;

   PersonSortSubscriber(EmployeeListFragment fragment) {
	   super();
      this.fragment = fragment;
   }

   public void onNext(Object person) {
      this.addPersonToIndex((PersonModel) person);
   }

   public void onStart() {
	   super.onStart();
   }

   public void onCompleted() {
      Collections.sort(fragment.sortedPassengers, fragment.new PersonNameComparator());
      Collections.sort(fragment.indexLetters);

      // Example: seeing Bo and then Anna gives [A-title, Anna, B-title, Bo] after sorting, so
      // titlePositions becomes [0, 2], matching indexLetters [A, B].
      for(int i = 0; i < fragment.sortedPassengers.size(); ++i) {
         if(fragment.sortedPassengers.get(i).isTitle) {
            fragment.titlePositions.add(i);
         }
      }

      fragment.showPassengers();
      fragment.indexView.setIndexLetters(fragment.indexLetters);
   }

   /**
    * An error, such as a name with an empty pinyin, ends loading and shows the failure in the
    * loading view.
    */
   public void onError(Throwable e) {
      fragment.loading = false;
      if(fragment.getLoadingFragment() != null) {
         fragment.getLoadingFragment().showError(0, "", false);
      }
   }

   public void addPersonToIndex(PersonModel person) {
	  // The letter is the upper-cased first character of the name's pinyin, and it is also stored
	  // on the person so the comparator can sort by it.
	  String firstLetter = StringUtils.toPinyin(person.userName).substring(0, 1).toUpperCase();
      if(fragment.indexLetters.size() != 0) {
         boolean found = false;
         Iterator iterator = fragment.indexLetters.iterator();

         while(iterator.hasNext()) {
            String letter = (String)iterator.next();
            if(letter.equals(firstLetter)) {
               found = true;
               break;
            }
         }

         if(!found) {
            fragment.indexLetters.add(firstLetter);
            PersonModel titleItem = new PersonModel();
            titleItem.isTitle = true;
            titleItem.nameFirstLetter = firstLetter;
            fragment.sortedPassengers.add(titleItem);
         }
      } else {
         fragment.indexLetters.add(firstLetter);
         PersonModel titleItem = new PersonModel();
         titleItem.isTitle = true;
         titleItem.nameFirstLetter = firstLetter;
         fragment.sortedPassengers.add(titleItem);
      }

      person.nameFirstLetter = firstLetter;
      fragment.sortedPassengers.add(person);
   }
}
