/*
 * Shows the corporation's passengers in a paged ListView with a letter index beside it.
 * onCreateView wires up the list, the index and the footer, shows the loading fragment and
 * registers with the Bus. A Bus refresh request carrying this class name calls loadPage, and so
 * does scrolling to the bottom while hasMore is set; loadPage hands this fragment to its result
 * callbacks. applyAdapter fills the list straight from allPersons. buildSections and
 * applyIndexedList instead turn allPersons into letter-titled rows, with letters and
 * titlePositions, which the adapter and IndexSelectListener read. The loading flag blocks further
 * page requests until a result has been applied.
 */
package com.obderel.android.common.fragment;

import android.os.AsyncTask;
import android.os.Bundle;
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
import com.obderel.android.business.account.PersonModel;
import com.obderel.android.business.account.SearchPassengersRequest;
import com.obderel.android.business.account.UserInfoResponse;
import com.obderel.android.common.adapter.ContactListAdapter;
import com.obderel.android.data.AppCacheManager;
import com.obderel.android.storage.AppInfoHelper;
import com.obderel.android.fragment.LoadingFragment;
import com.obderel.android.account.mapping.AccountService;
import com.obderel.android.util.StringUtils;
import com.obderel.android.widget.BaseListFragment;
import com.obderel.android.widget.ListIndexView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * @description: 乘客列表页面
 */
public class ContactListFragment extends BaseListFragment implements AbsListView.OnScrollListener {
    public static final String TAG = "ContactListFragment";

    ContactListAdapter   contactAdapter;
    /**
     * Holds every person received so far. applyAdapter refills the adapter from the whole list,
     * buildSections copies it, and reloadList empties it.
     */
    ArrayList<PersonModel> allPersons;
    ArrayList<PersonModel> persons        = new ArrayList<>();
    /**
     * Holds the distinct first letters in sorted order. It is passed to the adapter and the index
     * view, and buildSections clears and refills it in place.
     */
    ArrayList<String>    letters        = new ArrayList<>();
    /**
     * Holds title rows and person rows together; once sorted, each letter has one title directly
     * ahead of that letter's persons.
     */
    ArrayList<PersonModel> sectionList          = new ArrayList<>();
    /**
     * Holds the row of each title in sectionList, in the same order as letters, so entry i is the
     * row to jump to for letters.get(i).
     */
    ArrayList<Integer>   titlePositions = new ArrayList<>();
    ListView             listView;
    FrameLayout          progressContainer;
    View footerView;
    ListIndexView          indexView;
    /**
     * selectMode and selectable reach the adapter only in its constructor, so they must be set
     * before the first adapter is built.
     */
    int selectMode;
    int      pageNumber  = 1;
    /**
     * Starts true so onScroll requests nothing before the first page arrives. loadPage sets it,
     * and applyAdapter or applyIndexedList clears it.
     */
    boolean  loading     = true;
    boolean  hasMore     = false;
    boolean  selectable  = false;
    boolean reload = false;
    UserInfoResponse userInfo;

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Fires only when the last row, counting the footer, is on screen; for example, first 40
        // plus visible 10 against a total of 50 loads the next page.
        if (!loading && hasMore && (firstVisibleItem + visibleItemCount) == totalItemCount) {
            // The page number is raised before the request, so the request asks for the following
            // page.
            pageNumber++;
            loadPage();
        }
    }

    public void setSelectMode(int mode) {
        this.selectMode = mode;
    }

    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.contact_list_layout, container, false);
        listView = (ListView) view.findViewById(R.id.contact_list);
        listView.setOnScrollListener(this);
        indexView = (ListIndexView) view.findViewById(R.id.list_view);
        indexView.setOnTouchIndexListener(new IndexSelectListener(this));
        progressContainer = (FrameLayout) view.findViewById(R.id.passenger_progress_fragment);
        // The class name passed here is the one onRefreshRequested matches.
        showLoading(R.id.passenger_progress_fragment, ContactListFragment.class.getName(), ContextCompat.getColor(getActivity(), R.color.blue));
        // The footer is added once; setHasMore removes it when no page is left.
        footerView = inflater.inflate(R.layout.loading_footer_view, null, false);
        listView.addFooterView(footerView);
        allPersons = new ArrayList<>();
        userInfo = AppCacheManager.getInstance().getUserInfo(getActivity());
        // Registered here and unregistered in onDestroy.
        Bus.getDefault().register(this);
        return view;
    }

    @BusReceiver
    public void onRefreshRequested(String className) {
        // Requests for any other class name are ignored.
        if (className.equals(ContactListFragment.class.getName())) {
            loadPage();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Empties the shown data and resets paging, but loads nothing itself; the next load comes
     * through loadPage.
     */
    public void reloadList(boolean fromEdit) {
        // Before any adapter exists there is nothing to clear, so allPersons is left as it is.
        if (contactAdapter != null) {
            allPersons.clear();
            contactAdapter.clear();
            contactAdapter.notifyDataSetChanged();
        }
        reload = fromEdit;
        showLoading(R.id.passenger_progress_fragment, ContactListFragment.class.getName(), ContextCompat.getColor(getActivity(), R.color.blue));
        // Page 1 makes the next applyAdapter attach the adapter to the list again.
        pageNumber = 1;
    }

    public void refreshAdapter() {
        if (contactAdapter != null) {
            contactAdapter.notifyDataSetChanged();
        }
    }

    private void loadPage() {
        // Set before the request so that onScroll cannot start a second load while this one is in
        // flight.
        loading = true;
        // The loading fragment is looked up now and given to both callbacks.
        LoadingFragment loadingFragment = getLoadingFragment();
        SearchPassengersRequest request = new SearchPassengersRequest();
        request.corpId = AppInfoHelper.getCorpId(getActivity().getApplicationContext());
        request.pageSize = 50;
        request.pageNumber = pageNumber;
        AccountService.searchPassengers(request).subscribe(new SearchPassengersCallback(this, loadingFragment), new SearchPassengersErrorCallback(this, loadingFragment));
    }

    private void hideProgress() {
        progressContainer.setVisibility(View.GONE);
    }

    /**
     * Rebuilds persons, letters, sectionList and titlePositions from allPersons, each cleared
     * first so that no rows from an earlier build remain.
     */
    private void buildSections() {
        persons.clear();
        persons.addAll(allPersons);
        letters.clear();
        sectionList.clear();
        titlePositions.clear();

        for (PersonModel person : persons) {
            String letter;
            // The letter comes from userName when it is non-empty, otherwise from fullENName; the
            // pinyin result must be non-empty for substring(0, 1).
            if (person.userName != null && !person.userName.equals("")) {
                letter = StringUtils.toPinyin(person.userName).substring(0, 1).toUpperCase();
            } else {
                letter = StringUtils.toPinyin(person.fullENName).substring(0, 1).toUpperCase();
            }

            // A letter and its title row are added only on the letter's first appearance, found by
            // scanning letters.
            if (letters.size() != 0) {
                boolean hasLetter = false;
                for (String item : letters) {
                    if (item.equals(letter)) {
                        hasLetter = true;
                    }
                }
                if (!hasLetter) {
                    letters.add(letter);
                    sectionList.add(createTitle(letter));
                }
            } else {
                letters.add(letter);
                sectionList.add(createTitle(letter));
            }
            person.nameFirstLetter = letter;
            sectionList.add(person);
        }

        // Collections.sort is stable, and each title was inserted just before the first person
        // with its letter. So after the sort a title still leads its persons; for example, [title
        // B, Bo, title A, An, Bi] becomes [title A, An, title B, Bo, Bi].
        Collections.sort(sectionList, new NameComparator());
        // Sorted with the same String order as the titles, so letters.get(i) matches the i-th
        // title.
        Collections.sort(letters);
        for (int i = 0; i < sectionList.size(); i++) {
            PersonModel item = sectionList.get(i);
            if (item.isTitle) {
                titlePositions.add(i);
            }
        }
    }

    /**
     * Compares only nameFirstLetter, so people who share a letter keep the order in which they
     * were added.
     */
    class NameComparator implements Comparator {
        @Override
        public int compare(Object o1, Object o2) {
            return compareNames((PersonModel) o1, (PersonModel) o2);
        }

        public int compareNames(PersonModel name1, PersonModel name2) {
            return name1.nameFirstLetter.compareTo(name2.nameFirstLetter);
        }
    }

    /**
     * Builds the sections off the main thread, then applies them in onPostExecute on the main
     * thread.
     */
    class LoadContactsTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... params) {
            buildSections();
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            applyIndexedList();
        }
    }

    final void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
        // With no more pages the footer goes, so the loading row no longer shows at the end.
        if (!hasMore) {
            listView.removeFooterView(footerView);
        }
    }

    final void applyAdapter() {
        // The adapter is built once, so selectMode, selectable and the policy name are fixed at
        // the first call.
        if (contactAdapter == null) {
            contactAdapter = new ContactListAdapter(getActivity(), selectMode, selectable, letters, titlePositions, userInfo.policyName);
        }

        // The adapter is refilled from all of allPersons, so allPersons must hold every page
        // loaded so far, not only the latest.
        contactAdapter.clear();
        contactAdapter.addAll(allPersons);
        // Only page 1 sets the adapter on the list; later pages refill the same adapter, which
        // keeps the scroll position.
        if (pageNumber == 1) {
            listView.setAdapter(contactAdapter);
        }

        // Skipped when no activity is attached, which leaves loading set, so onScroll requests no
        // further page.
        if (getActivity() != null) {
            loading = false;
            hideProgress();
        }

    }

    private void applyIndexedList() {
        // A new adapter is built on each call and filled with the titled sectionList rather than
        // allPersons.
        contactAdapter = new ContactListAdapter(getActivity(), selectMode, selectable, letters, titlePositions, userInfo.policyName);
        contactAdapter.addAll(sectionList);
        listView.setAdapter(contactAdapter);
        indexView.setIndexLetters(letters);
        indexView.setVisibility(View.VISIBLE);
        loading = false;
        hideProgress();
    }

    public void refreshList() {
        if (contactAdapter != null) {
            contactAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Makes a placeholder row that carries only isTitle and the letter; it is used both for the
     * section header and for sorting.
     */
    private PersonModel createTitle(String letter) {
        PersonModel item = new PersonModel();
        item.isTitle = true;
        item.nameFirstLetter = letter;
        return item;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Bus.getDefault().unregister(this);
        // Passes the destroyed fragment to the RefWatcher obtained from the application.
        MiutripApplication.getRefWatcher(getActivity()).watch(this);
    }

}
