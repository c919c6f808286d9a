/*
 * Lets the user choose travellers for a booking from company staff, saved passengers or a keyword
 * search, then loads the company policy for them and hands the choice back to the caller. The
 * shared list PassengerCache.getInstance().selectedPassengers holds the selection. The staff page
 * works on its own copy, which is copied back whenever page 1 is selected, while contact rows
 * toggle the shared list directly. A search runs in two steps: startSearch shows a LoadingFragment
 * keyed by SEARCH_EVENT, and onSearchEvent reacts when the bus posts that string. The done button
 * loads the policy for the EXTRA_PRODUCT product, and the done menu item packs the result with
 * saveSelection before finishSelection closes the screen.
 */
package com.obderel.android.common;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.database.DataSetObserver;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;
import com.mcxiaoke.bus.Bus;
import com.mcxiaoke.bus.annotation.BusReceiver;
import com.obderel.android.BaseActivity;
import com.obderel.android.MiutripApplication;
import com.obderel.android.R;
import com.obderel.android.account.mapping.AccountService;
import com.obderel.android.business.account.CorpPolicyRequest;
import com.obderel.android.business.account.CorpPolicyResponse;
import com.obderel.android.business.account.GetCorpStuffRequest;
import com.obderel.android.business.account.PersonModel;
import com.obderel.android.business.account.SavePassengerListRequest;
import com.obderel.android.business.account.SearchPassengersRequest;
import com.obderel.android.business.flight.FlightClassModel;
import com.obderel.android.common.adapter.ContactListAdapter;
import com.obderel.android.common.adapter.PassengerAdapter;
import com.obderel.android.common.fragment.ContactListFragment;
import com.obderel.android.common.fragment.EmployeeListFragment;
import com.obderel.android.common.fragment.PolicyFragment;
import com.obderel.android.data.PassengerCache;
import com.obderel.android.flight.model.FlightModel;
import com.obderel.android.fragment.ConfirmDialogFragment;
import com.obderel.android.fragment.ConfirmFragment;
import com.obderel.android.fragment.LoadingFragment;
import com.obderel.android.fragment.ProgressDialogFragment;
import com.obderel.android.fragment.ToggleFragment;
import com.obderel.android.helper.DialogHelper;
import com.obderel.android.hotel.fragment.HotelDialogFragment;
import com.obderel.android.rx.RequestErrorThrowable;
import com.obderel.android.storage.AppInfoHelper;

import java.util.ArrayList;

/**
 * The traveller picker: company staff on page 0, saved passengers on page 1, a keyword search
 * over both, and the company travel policy of the product being booked for the chosen
 * travellers. The chosen travellers live in PassengerCache and go back to the caller as JSON.
 */
public class SelectPolicyActivity extends BaseActivity {
    /** int: PRODUCT_FLIGHT, PRODUCT_HOTEL or PRODUCT_TRAIN. */
    public static final String EXTRA_PRODUCT = "product";
    /** boolean: one traveller at most. */
    public static final String EXTRA_SINGLE_SELECT = "singleSelect";
    /** Result: the chosen travellers as a JSON array of PersonModel. */
    public static final String EXTRA_PASSENGERS = "passengers";
    /** Result: the cabin class code chosen (flights). */
    public static final String EXTRA_FLIGHT_CLASS = "flightClass";
    /** Result: false when the trip is private (the policy does not apply). */
    public static final String EXTRA_BUSINESS_TRIP = "businessTrip";
    /**
     * These codes choose the staff page's passenger type (1 for hotel, 0 otherwise), the tip shown
     * on an empty choice, the request's productType and the model that policyText reads.
     */
    public static final int PRODUCT_FLIGHT = 0;
    public static final int PRODUCT_HOTEL = 1;
    public static final int PRODUCT_TRAIN = 2;
    /**
     * Bus events here are plain strings, so the class-name prefix keeps this one apart from other
     * posts, and onSearchEvent ignores every other string.
     */
    static final String SEARCH_EVENT = SelectPolicyActivity.class.getName() + ".search";

    /**
     * Holds the flight booking state: the chosen cabin class, policy text, hasPolicy and
     * needFltRc. chooseFlightClass treats a null needFltRc as "flight policy not loaded yet".
     */
    FlightModel flightModel;
    HotelModel hotelModel = new HotelModel();
    TrainModel trainModel = new TrainModel();
    CorpPolicyResponse hotelPolicy;
    CorpPolicyResponse trainPolicy;
    /** The step waiting for the policy: a FlightClassModel to confirm, or null. */
    Object pendingItem;
    PagesAdapter pagerAdapter;
    com.obderel.android.flight.adapter.PassengerAdapter searchAdapter;
    /**
     * Cleared at the start of every search and on closing the search, so each keyword starts from
     * an empty list.
     */
    ArrayList<PersonModel> searchResults = new ArrayList<>();
    /**
     * True while a search request is out. The search adapter's observer hides the loading view
     * only when this is false, so adapter changes made mid-search keep it showing.
     */
    boolean isLoading;
    /**
     * When true, onBackPressed closes the search instead of leaving the screen.
     */
    boolean isSearchMode;
    /**
     * Both menu items are set in onCreateOptionsMenu, and openSearch and closeSearch toggle them,
     * so those two methods must run after the menu exists.
     */
    MenuItem addMenuItem;
    MenuItem searchMenuItem;
    View searchResultLayout;
    View searchMaskView;
    View tabLayout;
    View addContactView;
    View bottomLayout;
    /**
     * These are page tags for refresh(String) and reload(String). Any value other than
     * EmployeeListFragment.TAG is treated as the contact page. loadPolicy overwrites refreshTarget
     * with the page on screen, and saveContact sets reloadTarget to the contact page.
     */
    String refreshTarget = EmployeeListFragment.TAG;
    String reloadTarget = ContactListFragment.TAG;

    int product;
    boolean singleSelect;
    ViewPager viewPager;
    EditText searchEdit;
    View searchLoading;
    TextView countText;
    /**
     * The index of each tab matches its pager position: 0 for staff, 1 for contacts.
     */
    TextView[] tabs;
    PolicyFragment policyFragment;
    ToggleFragment businessToggle;
    /**
     * saveSelection fills this Intent and finishSelection hands it over, so both steps share this
     * one instance.
     */
    Intent result = new Intent();

    /** The hotel booking state the picker fills in. */
    public static class HotelModel {
        public boolean canBook;
        public String policyText;
        public boolean hasPolicy;
    }

    /** The train booking state the picker fills in: seats allowed and the reason rule. */
    public static class TrainModel {
        public boolean canBook;
        public String policyName;
        public boolean hasPolicy;
        /**
         * These are the seat names for three train classes, passed to train_policy_format in this
         * order after policyName.
         */
        public String gSeat;
        public String dSeat;
        public String commonSeat;
        public String trainReason;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection runs before super.onCreate, so injected members are already set when the base
        // class's onCreate runs.
        MiutripApplication.getInstance().getComponent().inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_policy);
        // A missing product extra means a flight booking, and a missing single-select extra allows
        // several travellers.
        product = getIntent().getIntExtra(EXTRA_PRODUCT, PRODUCT_FLIGHT);
        singleSelect = getIntent().getBooleanExtra(EXTRA_SINGLE_SELECT, false);
        tabLayout = findViewById(R.id.tab_layout);
        addContactView = findViewById(R.id.add_contact);
        bottomLayout = findViewById(R.id.bottom_layout);
        searchResultLayout = findViewById(R.id.search_result_layout);
        searchMaskView = findViewById(R.id.search_mask);
        searchEdit = (EditText) findViewById(R.id.search_edit);
        searchLoading = findViewById(R.id.search_loading);
        countText = (TextView) findViewById(R.id.selected_count);
        tabs = new TextView[]{(TextView) findViewById(R.id.tab_staff), (TextView) findViewById(R.id.tab_contacts)};

        searchAdapter = new com.obderel.android.flight.adapter.PassengerAdapter(this);
        searchAdapter.setOnPersonSelectListener(new PersonSelectListener(this));
        // Every change to the search adapter lands here, including clearData at the start of a
        // search. The loading view stays visible while isLoading is true.
        searchAdapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                if (!isLoading) {
                    searchLoading.setVisibility(View.GONE);
                }
            }
        });
        ((ListView) findViewById(R.id.search_list)).setAdapter(searchAdapter);
        // The keyword is trimmed here, and startSearch rejects it if nothing is left.
        findViewById(R.id.search_go).setOnClickListener(v -> startSearch(searchEdit.getText().toString().trim()));
        searchMaskView.setOnClickListener(v -> closeSearch());

        EmployeeListFragment employeePage = new EmployeeListFragment();
        // Hotel bookings ask the staff page for passenger type 1, and every other product asks for
        // 0.
        employeePage.setPassengerType(product == PRODUCT_HOTEL ? 1 : 0);
        employeePage.setSingleSelect(singleSelect);
        employeePage.setShowAddButton(true);
        employeePage.setIndexEnabled(true);
        // The staff page gets a new list holding the current selection, not the shared list
        // itself, so its ticks reach PassengerCache only through the copy made when page 1 is
        // selected.
        employeePage.setPassengers(new ArrayList<>(PassengerCache.getInstance().selectedPassengers));
        employeePage.selectionListener = new PolicyAction(this);
        ContactListFragment contactPage = new ContactListFragment();
        // 0 is any mode other than SELECT_SINGLE, which the adapter treats as multi-select.
        contactPage.setSelectMode(singleSelect ? ContactListAdapter.SELECT_SINGLE : 0);
        contactPage.setSelectable(true);
        pagerAdapter = new PagesAdapter(employeePage, contactPage);
        viewPager = (ViewPager) findViewById(R.id.pager);
        viewPager.setAdapter(pagerAdapter);
        // This listener keeps the two selection views in step. Selecting page 0 overwrites the
        // staff page's list with the shared one, and selecting page 1 replaces the shared list
        // with the staff page's list.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (position == 0) {
                    pagerAdapter.copySelectionToStaffPage();
                } else {
                    // Staff ticks, added or not, join the selection, so the copy back keeps them.
                    PassengerCache.getInstance().selectedPassengers.clear();
                    PassengerCache.getInstance().selectedPassengers.addAll(pagerAdapter.employeePage.getPassengers());
                }
                updateViews();
            }
        });
        // This second listener runs alongside the one above, and the pager calls both on every
        // page change.
        viewPager.addOnPageChangeListener(new PageChangeListener(this));
        for (int i = 0; i < tabs.length; i++) {
            final int page = i;
            // Each tab jumps to its own page, and the captured final index keeps each lambda tied
            // to one tab.
            tabs[i].setOnClickListener(v -> viewPager.setCurrentItem(page));
        }

        addContactView.setOnClickListener(v -> askNewContact());
        findViewById(R.id.clear_selection).setOnClickListener(v -> confirmClear());
        countText.setOnClickListener(v -> reviewSelection());
        // The bottom button only loads the policy. Only the done menu item packs the result and
        // closes the screen.
        findViewById(R.id.done_button).setOnClickListener(v -> loadPolicy());

        policyFragment = new PolicyFragment();
        policyFragment.setViewsReadyListener(new ShowViewsAction(this));
        if (product == PRODUCT_FLIGHT) {
            // Cabin class taps exist only for flights, so hotel and train policy panes get no
            // class listener.
            policyFragment.setFlightClassClickListener(this::chooseFlightClass);
        }
        businessToggle = new ToggleFragment();
        businessToggle.setLabel(getString(R.string.picker_business_trip));
        businessToggle.setBooleanListener(new ToggleListener(this));
        // Both fragments go into their containers in one transaction, so the policy pane and the
        // business-trip toggle appear together.
        getFragmentManager().beginTransaction()
                .add(R.id.policy_container, policyFragment, "PolicyFragment")
                .add(R.id.toggle_container, businessToggle, "ToggleFragment")
                .commit();
        // Registering lets the @BusReceiver method receive SEARCH_EVENT. onDestroy unregisters so
        // the bus drops its reference to this activity.
        Bus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        Bus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The item ids are matched in onOptionsItemSelected, and the order values place search
        // before done.
        searchMenuItem = menu.add(Menu.NONE, R.id.menu_search, 0, R.string.picker_search);
        searchMenuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        addMenuItem = menu.add(Menu.NONE, R.id.menu_done, 1, R.string.picker_done);
        addMenuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_search) {
            openSearch();
            return true;
        }
        if (item.getItemId() == R.id.menu_done) {
            // The order matters: saveSelection fills result before finishSelection passes it to
            // setResult.
            saveSelection();
            finishSelection();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /** Leaving asks whether to keep the choice when there is one. */
    @Override
    public void onBackPressed() {
        // An open search is closed first. With nothing chosen, back leaves at once without asking.
        if (isSearchMode) {
            closeSearch();
        } else if (PassengerCache.getInstance().selectedPassengers.isEmpty()) {
            super.onBackPressed();
        } else {
            new MaterialDialog.Builder(this)
                    .content(R.string.picker_save_selection)
                    .positiveText(R.string.picker_save)
                    .negativeText(R.string.cancel)
                    .callback(new DialogButtonCallback(this))
                    .dismissListener(new NoOpDismissListener(this))
                    .show();
        }
    }

    // ---- search ----

    void openSearch() {
        isSearchMode = true;
        // Both menu items are hidden while searching, so the choice cannot be finished from the
        // search view.
        addMenuItem.setVisible(false);
        searchMenuItem.setVisible(false);
        searchMaskView.setVisibility(View.VISIBLE);
        searchResultLayout.setVisibility(View.VISIBLE);
        searchEdit.requestFocus();
    }

    void closeSearch() {
        isSearchMode = false;
        searchResults.clear();
        searchAdapter.clearData();
        searchResultLayout.setVisibility(View.GONE);
        searchMaskView.setVisibility(View.GONE);
        addMenuItem.setVisible(true);
        searchMenuItem.setVisible(true);
    }

    /** Shows the loading view of the search; its start event runs the staff search. */
    void startSearch(String keyword) {
        // An empty or all-space keyword only shows a tip and sends no request.
        if (TextUtils.isEmpty(keyword)) {
            DialogHelper.showTip(searchResultLayout, R.string.picker_keyword_empty);
            return;
        }
        // The trimmed keyword is written back into the box because onSearchEvent reads the keyword
        // from the box, not from this argument.
        searchEdit.setText(keyword);
        searchResults.clear();
        searchAdapter.clearData();
        isLoading = true;
        searchLoading.setVisibility(View.VISIBLE);
        // The loading view is replaced, so repeated searches never stack loaders.
        // commitAllowingStateLoss lets the commit go through even after the activity state has
        // been saved.
        getFragmentManager().beginTransaction()
                .replace(R.id.search_loading, LoadingFragment.newInstance(SEARCH_EVENT, ContextCompat.getColor(this, R.color.blue)), "LoadingFragment")
                .commitAllowingStateLoss();
    }

    @BusReceiver
    public void onSearchEvent(String event) {
        if (SEARCH_EVENT.equals(event)) {
            String keyword = searchEdit.getText().toString().trim();
            isLoading = true;
            GetCorpStuffRequest request = new GetCorpStuffRequest();
            request.corpId = AppInfoHelper.getCorpId(getApplicationContext());
            // Only the first page of 50 staff is asked for, so further matches are not shown.
            request.pageSize = 50;
            request.pageNumber = 1;
            request.keyword = keyword;
            // The keyword travels with the subscriber, so the passenger half of the search can
            // reuse it.
            AccountService.getCorpStaff(request).subscribe(new CorpStuffLoadSubscriber(this, keyword), new IgnoreErrorSubscriber(this));
        }
    }

    /** The second half of a search: saved passengers matching the keyword. */
    void searchPassengers(String keyword) {
        isLoading = true;
        SearchPassengersRequest request = new SearchPassengersRequest();
        request.corpId = AppInfoHelper.getCorpId(getApplicationContext());
        request.pageSize = 50;
        request.pageNumber = 1;
        // This request uses the same page size and page number as the staff request, so each half
        // returns at most 50 matches.
        request.keyword = keyword;
        AccountService.searchPassengers(request).subscribe(new PassengerSearchSubscriber(this), new LoadingErrorSubscriber(this));
    }

    // ---- policy ----

    /** Loads the company policy of this product for the chosen travellers. */
    void loadPolicy() {
        // This is the shared list itself, so the IDs sent are the current selection in its order.
        ArrayList<PersonModel> chosen = PassengerCache.getInstance().selectedPassengers;
        if (chosen.isEmpty()) {
            DialogHelper.showTip(bottomLayout, product == PRODUCT_HOTEL ? R.string.select_hotel_passenger : R.string.select_passenger);
            return;
        }
        // Remembers which page was on screen when the request started, so that page can be
        // refreshed afterwards.
        refreshTarget = pagerAdapter.tagOf(viewPager.getCurrentItem());
        ProgressDialogFragment pd = new ProgressDialogFragment();
        pd.setMessage(getString(R.string.policy_loading));
        // The dialog cannot be cancelled, so the user waits for the policy response.
        pd.setCancelable(false);
        pd.setOnDismissListener(new OnDismissRefreshListener(this));
        pd.show(getFragmentManager(), "ProgressDialogFragment");
        CorpPolicyRequest request = new CorpPolicyRequest();
        request.passengerIds = new ArrayList<>();
        for (PersonModel person : chosen) {
            request.passengerIds.add(person.id);
        }
        // The productType strings are Hotel, Train and Flight, and each product gets its own
        // success and error subscribers sharing the same progress dialog.
        if (product == PRODUCT_HOTEL) {
            request.productType = "Hotel";
            AccountService.getCorpPolicy(request).subscribe(new HotelPolicyLoadSubscriber(this, pd), new HotelPolicyErrorSubscriber(this, pd));
        } else if (product == PRODUCT_TRAIN) {
            request.productType = "Train";
            AccountService.getCorpPolicy(request).subscribe(new TrainPolicyLoadSubscriber(this, pd), new TrainPolicyErrorSubscriber(this, pd));
        } else {
            request.productType = "Flight";
            AccountService.getCorpPolicy(request).subscribe(new FlightPolicyLoadSubscriber(this, pd), new FlightPolicyErrorSubscriber(this, pd));
        }
    }

    /** A tapped cabin class is confirmed once the flight policy is known. */
    void chooseFlightClass(FlightClassModel model) {
        pendingItem = model;
        // With no flight policy yet, the tapped class waits in pendingItem while loadPolicy runs.
        // Otherwise it is confirmed at once.
        if (flightModel.needFltRc == null) {
            loadPolicy();
        } else {
            proceed(model);
        }
    }

    /** Goes on with the step that waited for the policy. */
    void proceed(Object item) {
        // pendingItem is cleared before anything else, so the step is not run a second time.
        pendingItem = null;
        updateViews();
        if (item instanceof FlightClassModel) {
            FlightClassModel model = (FlightClassModel) item;
            ConfirmDialogFragment confirm = new ConfirmDialogFragment();
            // With a flight policy the message mentions it, and either way the class name is
            // formatted into the text.
            confirm.setMessage(getString(flightModel.hasPolicy ? R.string.class_confirm_policy : R.string.class_confirm, model.className));
            confirm.setConfirmCallback(new FlightClassSelectListener(this, model));
            confirm.show(getFragmentManager(), "ConfirmDialogFragment");
        }
    }

    void selectFlightClass(FlightClassModel model) {
        // Setting the class also redraws the policy pane, which shows the chosen class for
        // flights.
        flightModel.flightClass = model;
        updateViews();
    }

    /** The policy text of this product, or null while none applies. */
    String policyText() {
        if (product == PRODUCT_HOTEL) {
            return hotelModel.hasPolicy ? hotelModel.policyText : null;
        }
        if (product == PRODUCT_TRAIN) {
            // For trains the text is built from the format string, and with no policy the method
            // returns null.
            return trainModel.hasPolicy ? getString(R.string.train_policy_format, trainModel.policyName,
                    trainModel.gSeat, trainModel.dSeat, trainModel.commonSeat) : null;
        }
        return flightModel.hasPolicy ? flightModel.policyText : null;
    }

    // ---- selection ----

    void confirmClear() {
        ConfirmFragment confirm = new ConfirmFragment();
        confirm.setMessage(getString(R.string.picker_clear_confirm));
        // The selection is cleared only if the user confirms.
        confirm.setConfirmListener(new ClearAndRefreshListener(this));
        confirm.show(getFragmentManager(), "ConfirmFragment");
    }

    void reviewSelection() {
        // With nothing chosen there is nothing to review, so no dialog opens.
        if (PassengerCache.getInstance().selectedPassengers.isEmpty()) {
            return;
        }
        HotelDialogFragment dialog = new HotelDialogFragment();
        dialog.setHotelDialogListener(new ConfirmDialogCallback(this));
        dialog.show(getFragmentManager(), "HotelDialogFragment");
    }

    void clearSelection() {
        // Order: empty the shared list, push the empty copy to the staff page, then update the
        // bottom bar, whose count shows 0 and whose buttons turn disabled.
        PassengerCache.getInstance().selectedPassengers.clear();
        pagerAdapter.copySelectionToStaffPage();
        refreshState();
    }

    /** Puts the chosen travellers (and the class and trip kind) in the result for the caller. */
    void saveSelection() {
        // The shared list is serialised with Gson into a JSON array string, and the caller must
        // parse it back.
        result.putExtra(EXTRA_PASSENGERS, new Gson().toJson(PassengerCache.getInstance().selectedPassengers));
        result.putExtra(EXTRA_PRODUCT, product);
        // The business-trip flag is taken from the toggle at the moment of saving.
        result.putExtra(EXTRA_BUSINESS_TRIP, businessToggle.getValue());
        // The class extra is set only when a cabin class was chosen, so the caller must handle its
        // absence.
        if (flightModel.flightClass != null) {
            result.putExtra(EXTRA_FLIGHT_CLASS, flightModel.flightClass.classCode);
        }
    }

    void finishSelection() {
        // The result is always RESULT_OK, even when the list in it is empty.
        setResult(RESULT_OK, result);
        finish();
    }

    /** The new passenger is saved, then the contact page reloads and selects it. */
    void askNewContact() {
        new MaterialDialog.Builder(this)
                .title(R.string.picker_add_contact)
                .input(getString(R.string.picker_contact_name), "", (dialog, input) -> saveContact(input.toString().trim()))
                .positiveText(R.string.picker_save)
                .negativeText(R.string.cancel)
                .show();
    }

    void saveContact(String name) {
        if (TextUtils.isEmpty(name)) {
            DialogHelper.showTip(bottomLayout, R.string.picker_contact_name);
            return;
        }
        final ProgressDialogFragment pd = new ProgressDialogFragment();
        pd.setMessage(getString(R.string.picker_saving));
        pd.setCancelable(false);
        // Set before the dialog shows, so the reload after it targets the contact page, where the
        // new passenger appears.
        reloadTarget = ContactListFragment.TAG;
        pd.setOnDismissListener(new OnDismissReloadListener(this));
        pd.show(getFragmentManager(), "ProgressDialogFragment");
        SavePassengerListRequest request = new SavePassengerListRequest();
        PersonModel person = new PersonModel();
        person.userName = name;
        request.passengers = new ArrayList<>();
        request.passengers.add(person);
        // Switches to the contact page before the request, so the user sees the list that will
        // hold the new passenger.
        viewPager.setCurrentItem(1);
        // On success the dialog shows a saved message. On error it shows the server's message for
        // a RequestErrorThrowable and a generic failure text for anything else.
        AccountService.savePassengerList(request).subscribe(
                response -> pd.showSuccess(getString(R.string.picker_contact_saved)),
                error -> pd.showError(error instanceof RequestErrorThrowable ? error.getMessage() : getString(R.string.picker_save_failed)));
    }

    // ---- views ----

    /** Redraws the target page and the policy pane. */
    void refresh(String target) {
        // The staff page is redrawn only once its adapter exists, and any other tag redraws the
        // contact page.
        if (EmployeeListFragment.TAG.equals(target)) {
            if (pagerAdapter.employeePage.getAdapter() != null) {
                pagerAdapter.employeePage.refreshAdapter();
            }
        } else {
            pagerAdapter.contactPage.refreshList();
        }
        updateViews();
    }

    /** Loads the target page again from page 1. */
    void reload(String target) {
        if (EmployeeListFragment.TAG.equals(target)) {
            pagerAdapter.employeePage.reloadPassengers();
        } else {
            // The argument true is passed to the contact page's reloadList.
            pagerAdapter.contactPage.reloadList(true);
        }
    }

    /** The bottom bar: how many are chosen, and whether going on is possible. */
    public void refreshState() {
        // A count of 0 disables both the done and clear buttons, and any count of 1 or more
        // enables them.
        int count = PassengerCache.getInstance().selectedPassengers.size();
        countText.setText(getString(R.string.picker_selected_count, count));
        findViewById(R.id.done_button).setEnabled(count > 0);
        findViewById(R.id.clear_selection).setEnabled(count > 0);
        View policyContainer = findViewById(R.id.policy_container);
        // The policy pane is hidden when the trip is not a business trip, since the policy does
        // not apply then.
        policyContainer.setVisibility(businessToggle.getValue() ? View.VISIBLE : View.GONE);
    }

    void updateViews() {
        // Exactly one tab is marked selected, matching the pager's current page.
        tabs[0].setSelected(viewPager.getCurrentItem() == 0);
        tabs[1].setSelected(viewPager.getCurrentItem() == 1);
        // Only flights pass a cabin class to the policy pane, and the others pass null.
        policyFragment.showPolicy(policyText(), product == PRODUCT_FLIGHT ? flightModel.flightClass : null);
        refreshState();
    }

    /** Holds the two pages for the whole life of the screen and hands out the same instances. */
    class PagesAdapter extends PagerAdapter {
        final EmployeeListFragment employeePage;
        final ContactListFragment contactPage;
        /**
         * One transaction collects the attaches, adds and detaches of a pager pass, and
         * finishUpdate commits it. It is null between passes.
         */
        private FragmentTransaction transaction;

        PagesAdapter(EmployeeListFragment employeePage, ContactListFragment contactPage) {
            this.employeePage = employeePage;
            this.contactPage = contactPage;
        }

        public Fragment getItem(int position) {
            return position == 0 ? employeePage : contactPage;
        }

        String tagOf(int position) {
            return position == 0 ? EmployeeListFragment.TAG : ContactListFragment.TAG;
        }

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabs[position].getText();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Fragment page = getItem(position);
            FragmentManager fm = getFragmentManager();
            // The transaction is opened lazily, because the pager may call instantiateItem several
            // times before finishUpdate.
            if (transaction == null) {
                transaction = fm.beginTransaction();
            }
            // A page detached earlier is reattached, a page never added is added under its tag,
            // and a page already attached is left alone.
            if (page.isDetached()) {
                transaction.attach(page);
            } else if (!page.isAdded()) {
                transaction.add(container.getId(), page, tagOf(position));
            }
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            if (transaction == null) {
                transaction = getFragmentManager().beginTransaction();
            }
            // Pages are detached, not removed, so the same fragment instance keeps its state and
            // is reattached later.
            transaction.detach((Fragment) object);
        }

        @Override
        public void finishUpdate(ViewGroup container) {
            if (transaction != null) {
                // commitNow applies the changes at once, so page views are in place when the pager
                // matches them through isViewFromObject.
                transaction.commitNowAllowingStateLoss();
                transaction = null;
            }
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // A page is identified by its fragment's root view.
            return ((Fragment) object).getView() == view;
        }

        /** Gives the staff page a fresh copy of the shared selection (its Add button writes it back). */
        void copySelectionToStaffPage() {
            // A new list is made each time, so the staff page never holds the shared list itself.
            ArrayList<PersonModel> copy = new ArrayList<>(PassengerCache.getInstance().selectedPassengers);
            employeePage.setPassengers(copy);
            PassengerAdapter adapter = employeePage.getAdapter();
            if (adapter != null) {
                // The adapter also gets the copy, since it keeps its own chosen list, and it is
                // skipped while the page has no adapter.
                adapter.setChosenList(copy);
            }
        }

        /** Redraws every page. */
        void refreshAll() {
            // The copy comes first so the staff page redraws with the current selection, and the
            // bottom bar is updated last.
            copySelectionToStaffPage();
            if (employeePage.getAdapter() != null) {
                employeePage.refreshAdapter();
            }
            contactPage.refreshList();
            refreshState();
        }

        /** Re-syncs the pages with a selection changed elsewhere (search, dialogs). */
        void refreshSelected() {
            refreshAll();
        }
    }
}
