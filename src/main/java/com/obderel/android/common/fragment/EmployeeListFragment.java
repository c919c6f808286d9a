/*
 * Shows a paged, selectable list of a corporation's staff. A Bus event whose text equals this
 * class name starts the first request, and onScroll asks for the next page once the list end is
 * visible. Each page goes to CorpStuffCallback or CorpStuffErrorCallback. A single-page list is
 * grouped by first letter through buildSortedIndex and PersonSortSubscriber; longer lists are
 * appended page by page with the index hidden. The loading, hasMore and pageNumber fields are
 * shared with those callbacks and gate further requests.
 */
package com.obderel.android.common.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.mcxiaoke.bus.Bus;
import com.mcxiaoke.bus.annotation.BusReceiver;
import com.obderel.android.MiutripApplication;
import com.obderel.android.R;
import com.obderel.android.business.account.GetCorpStuffRequest;
import com.obderel.android.business.account.GetCorpStuffResponse;
import com.obderel.android.business.account.PersonModel;
import com.obderel.android.business.account.UserInfoResponse;
import com.obderel.android.common.SimpleCallback;
import com.obderel.android.common.adapter.PassengerAdapter;
import com.obderel.android.data.AppCacheManager;
import com.obderel.android.storage.AppInfoHelper;
import com.obderel.android.data.PassengerCache;
import com.obderel.android.account.mapping.AccountService;
import com.obderel.android.widget.BaseListFragment;
import com.obderel.android.widget.ListIndexView;

import java.util.ArrayList;
import java.util.Comparator;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class EmployeeListFragment extends BaseListFragment implements AbsListView.OnScrollListener {
   public static final String TAG = "EmployeeListFragment";
   ListView listView;
   View addButton;
   PassengerAdapter adapter;
   /**
    * Passed to the adapter; SelectedPassengersClickListener uses the value 1 to pick the hotel
    * wording of its empty-selection tip.
    */
   int passengerType;
   ListIndexView indexView;
   GetCorpStuffResponse corpStuffResponse;
   public SimpleCallback selectionListener;
   /**
    * Chosen persons handed to the adapter. If still null at onViewCreated, it is filled with a
    * copy of PassengerCache's selected passengers.
    */
   ArrayList<PersonModel> passengers;
   UserInfoResponse userInfo;
   View footerView;
   FrameLayout loadingLayout;
   boolean showAddButton = true;
   boolean indexEnabled = true;
   ArrayList<String> indexLetters = new ArrayList();
   ArrayList<PersonModel> sortedPassengers = new ArrayList();
   ArrayList<PersonModel> allPassengers = new ArrayList();
   /**
    * Positions of the title rows in sortedPassengers. After onCompleted, entry i belongs to
    * indexLetters entry i, which lets a touched letter jump to its section.
    */
   ArrayList<Integer> titlePositions = new ArrayList();
   int pageNumber = 1;
   /**
    * Starts true, so onScroll fetches nothing before the first page has been shown.
    */
   boolean loading = true;
   boolean hasMore = false;
   boolean singleSelect = false;
   public Handler handler = new EmployeeHandler(this);

   public EmployeeListFragment() {}

   public void setPassengerType(int passengerType) {
      this.passengerType = passengerType;
   }

   public void setSingleSelect(boolean singleSelect) {
      this.singleSelect = singleSelect;
   }

   public void setShowAddButton(boolean showAddButton) {
      this.showAddButton = showAddButton;
   }

   public void setPassengers(ArrayList<PersonModel> passengers) {
      this.passengers = passengers;
   }

   public ArrayList<PersonModel> getPassengers() {
      return this.passengers;
   }

   public void setIndexEnabled(boolean indexEnabled) {
      this.indexEnabled = indexEnabled;
   }

   /**
    * Fetches only when no request is running, the last page said more exist, and the last item is
    * visible; the footer counts as an item. Example: 50 rows plus the footer give totalItemCount
    * 51, so page 2 is requested once firstVisibleItem 40 and 11 visible rows reach 51.
    */
   public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
      if(!this.loading && this.hasMore && firstVisibleItem + visibleItemCount == totalItemCount) {
         ++this.pageNumber;
         this.loadPassengerList();
      }

   }

   public void onScrollStateChanged(AbsListView absListView, int scrollState) {}

   /**
    * Registers on the Bus, paired with the unregister in onDestroy. The loading footer is attached
    * once here, and nothing in this class adds it back after setFooterVisible(false) removes it.
    */
   public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
      View view = inflater.inflate(R.layout.passenger_list_layout, parent, false);
      Bus.getDefault().register(this);
      this.listView = (ListView)view.findViewById(R.id.list);
      this.loadingLayout = (FrameLayout)view.findViewById(R.id.loading_layout);
      this.listView.setOnScrollListener(this);
      this.addButton = view.findViewById(R.id.btn);
      this.addButton.setVisibility(View.GONE);
      this.addButton.setOnClickListener(new SelectedPassengersClickListener(this));
      this.userInfo = AppCacheManager.getInstance().getUserInfo(this.getActivity());
      this.indexView = (ListIndexView)view.findViewById(R.id.index_view);
      this.indexView.setOnTouchIndexListener(new IndexTouchListener(this));
      this.footerView = inflater.inflate(R.layout.loading_footer_view, null, false);
      this.listView.addFooterView(this.footerView);
      return view;
   }

   /**
    * passengers is seeded from the cache only when setPassengers was not called before the view
    * was created.
    */
   public void onViewCreated(View view, Bundle bundle) {
      super.onViewCreated(view, bundle);
      this.showLoading(R.id.loading_layout, EmployeeListFragment.class.getName(), ContextCompat.getColor(this.getActivity(), R.color.blue));
      if(this.passengers == null) {
         this.passengers = new ArrayList();
         this.passengers.addAll(PassengerCache.getInstance().selectedPassengers);
      }

   }

   /**
    * Clears the shown and accumulated persons and resets to page 1, but sends no request by
    * itself.
    */
   public void reloadPassengers() {
      if(this.adapter != null) {
         this.adapter.clear();
         this.adapter.notifyDataSetChanged();
      }

      this.allPassengers.clear();
      this.showLoading(R.id.loading_layout, EmployeeListFragment.class.getName(), ContextCompat.getColor(this.getActivity(), R.color.blue));
      this.pageNumber = 1;
   }

   /**
    * Only an event equal to this class's name, the same tag given to showLoading, triggers a load.
    */
   @BusReceiver
   public void onRefreshEvent(String event) {
      if(EmployeeListFragment.class.getName().equals(event)) {
         this.loadPassengerList();
      }

   }

   public void refreshAdapter() {
      this.adapter.notifyDataSetChanged();
   }

   /**
    * Pages hold 50 persons. loading stays true until showPassengers, an error callback or the
    * sort's onError clears it.
    */
   private void loadPassengerList() {
      this.loading = true;
      GetCorpStuffRequest request = new GetCorpStuffRequest();
      request.corpId = AppInfoHelper.getCorpId(this.getActivity().getApplicationContext());
      request.pageSize = 50;
      request.pageNumber = this.pageNumber;
      AccountService.getCorpStaff(request).subscribe(new CorpStuffCallback(this), new CorpStuffErrorCallback(this));
   }

   final void setFooterVisible(boolean hasMore) {
      this.hasMore = hasMore;
      if(!hasMore) {
         this.listView.removeFooterView(this.footerView);
      }

   }

   /**
    * For a single page, the adapter is rebuilt from sortedPassengers, title rows included, and set
    * on the list. For several pages, each page is appended to the one adapter, which is attached
    * only for page 1. The letter index is hidden on that path because it is built only for single
    * pages.
    */
   final void showPassengers() {
      if(this.adapter == null) {
         this.adapter = new PassengerAdapter(this.getActivity(), this.passengerType, this.indexEnabled, this.singleSelect, this.titlePositions, this.indexLetters);
      }

      if(this.corpStuffResponse.totalPages == 1) {
         this.adapter = new PassengerAdapter(this.getActivity(), this.passengerType, this.indexEnabled, this.singleSelect, this.titlePositions, this.indexLetters);
         this.adapter.addAll(this.sortedPassengers);
         this.listView.setAdapter(this.adapter);
      } else {
         this.adapter.addAll(this.corpStuffResponse.stuffs);
         if(this.pageNumber == 1) {
            this.listView.setAdapter(this.adapter);
         }

         this.indexView.setVisibility(View.GONE);
      }
      this.adapter.setChosenList(this.passengers);

      // When the fragment is detached, the add button and loading view are left as they are and
      // loading stays true, which also blocks onScroll.
      if(this.getActivity() != null) {
         if(this.showAddButton) {
            this.addButton.setVisibility(View.VISIBLE);
         }

         this.loading = false;
         this.loadingLayout.setVisibility(View.GONE);
      }

   }

   private PersonModel createTitleItem(String firstLetter) {
      PersonModel titleItem = new PersonModel();
      titleItem.isTitle = true;
      titleItem.nameFirstLetter = firstLetter;
      return titleItem;
   }

   /**
    * Appends the current page to allPassengers and rebuilds indexLetters, sortedPassengers and
    * titlePositions from scratch.
    */
   final void buildSortedIndex() {
      this.allPassengers.addAll(this.corpStuffResponse.stuffs);
      this.indexLetters.clear();
      this.sortedPassengers.clear();
      this.titlePositions.clear();
      // groups the persons by first letter on a worker thread, results arrive on the main thread
      Observable.from(this.allPassengers).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new PersonSortSubscriber(this));
   }

   public PassengerAdapter getAdapter() {
      return this.adapter;
   }

   public void onDestroy() {
      super.onDestroy();
      Bus.getDefault().unregister(this);
      MiutripApplication.getRefWatcher(this.getActivity()).watch(this);
   }

   /**
    * Compares nameFirstLetter only. Collections.sort is stable, so each title row, added before
    * the persons of its letter, stays at the head of its group, and persons keep their received
    * order within a letter.
    */
   class PersonNameComparator implements Comparator {
      public int compare(Object first, Object second) {
         return this.compareNames((PersonModel)first, (PersonModel)second);
      }

      public int compareNames(PersonModel first, PersonModel second) {
         return first.nameFirstLetter.compareTo(second.nameFirstLetter);
      }
   }
}
