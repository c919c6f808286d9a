/*
 * Shows the user's delivery addresses as a letter-indexed list and opens them in an editor
 * fragment. onCreate sets the list title, shows the loading view and calls refreshAddresses, whose
 * success and error actions share the same loading fragment. LoadAddressesTask reorders the
 * addresses field by receiver name and fills indexPositions for the index. Whether the editor is
 * open is read from the fragment container rather than kept in a flag, and a repeated bus event
 * from the loading view calls refreshAddresses again.
 */
package com.obderel.android.user.activity;

import android.app.Fragment;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.mcxiaoke.bus.Bus;
import com.mcxiaoke.bus.annotation.BusReceiver;
import com.obderel.android.BaseActivity;
import com.obderel.android.R;
import com.obderel.android.account.mapping.AccountService;
import com.obderel.android.business.account.GetMemberDeliverRequest;
import com.obderel.android.business.flight.CommonDeliveryAddressModel;
import com.obderel.android.fragment.LoadingFragment;
import com.obderel.android.user.adapter.DeliveryAddressAdapter;
import com.obderel.android.user.fragment.DeliveryAddressFragment;
import com.obderel.android.util.StringUtils;
import com.obderel.android.widget.ListIndexView;

import java.util.ArrayList;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.Collections;
import java.util.List;

/**
 * The user's delivery addresses, sorted by the receiver's initial with a letter index. An address
 * opens in the editor; the toolbar adds one.
 */
public class UserDeliveryAddressActivity extends BaseActivity {
    /**
     * Tag of the loading fragment and the bus event string onLoadingEvent reacts to.
     */
    static final String PROGRESS_TAG = "UserDeliveryAddressActivity";

    RecyclerView addressList;
    ListIndexView indexView;
    /**
     * Null until a response is stored; LoadAddressesTask needs it set before it runs.
     */
    ArrayList<CommonDeliveryAddressModel> addresses;
    /**
     * First row of each index letter, parallel to the letters; receivers "LI", "LIU", "WANG" give
     * letters [L, W] and positions [0, 2].
     */
    List<Integer> indexPositions = new ArrayList<>();
    boolean isNewAddress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before the loading view exists, so onLoadingEvent can receive its events.
        Bus.getDefault().register(this);
        setContentView(R.layout.user_address_layout);
        addressList = (RecyclerView) findViewById(R.id.address_list);
        addressList.setLayoutManager(new LinearLayoutManager(this));
        indexView = (ListIndexView) findViewById(R.id.address_index);
        // 2 is the list mode, the same one hideAddressEditor restores.
        updateTitle(2);
        showProgress();
        refreshAddresses();
    }

    /** Shows the loading view over the list. */
    void showProgress() {
        showLoadingFragment(R.id.address_progress_layout, PROGRESS_TAG, ContextCompat.getColor(this, R.color.blue));
    }

    void refreshAddresses() {
        // After hideLoading there is no loading fragment, so a reload puts one back before taking
        // the reference both actions share.
        if (getLoadingFragment() == null) {
            showProgress();
        }
        LoadingFragment progress = getLoadingFragment();
        // Only the response's deliverList reaches the list action.
        AccountService.getMemberDeliver(new GetMemberDeliverRequest())
                .map(response -> response.deliverList)
                .subscribe(new DeliveryAddressListAction(this, progress), new DeliveryAddressErrorAction(this, progress));
    }

    /** Sorts the addresses by the receiver's initial and builds the letters and their first rows. */
    class LoadAddressesTask extends AsyncTask<Void, Void, ArrayList<String>> {
        @Override
        protected ArrayList<String> doInBackground(Void... params) {
            // Indexes are sorted by the receiver's uppercase pinyin; the stable sort keeps equal
            // keys in the server's order.
            final List<String> keys = new ArrayList<>();
            List<Integer> order = new ArrayList<>();
            for (int i = 0; i < addresses.size(); i++) {
                keys.add(StringUtils.toPinyin(addresses.get(i).receiver).toUpperCase());
                order.add(i);
            }
            Collections.sort(order, (a, b) -> keys.get(a).compareTo(keys.get(b)));
            ArrayList<CommonDeliveryAddressModel> sorted = new ArrayList<>();
            ArrayList<String> letters = new ArrayList<>();
            List<Integer> positions = new ArrayList<>();
            for (int i : order) {
                String key = keys.get(i);
                // A first character outside A to Z, or an empty key, files the address under "#".
                String initial = key.length() > 0 && key.charAt(0) >= 'A' && key.charAt(0) <= 'Z' ? key.substring(0, 1) : "#";
                // A letter's position is recorded before its first address is added, so it is that
                // address's index in sorted.
                if (!letters.contains(initial)) {
                    letters.add(initial);
                    positions.add(sorted.size());
                }
                sorted.add(addresses.get(i));
            }
            // Both fields are replaced together so the index positions refer to the new order.
            addresses = sorted;
            indexPositions = positions;
            return letters;
        }

        @Override
        protected void onPostExecute(ArrayList<String> letters) {
            addressList.setAdapter(new DeliveryAddressAdapter(addresses, new DeliveryAddressSelectListener(UserDeliveryAddressActivity.this)));
            indexView.setIndexLetters(letters);
            // The index listener is attached only after indexPositions has been filled.
            indexView.setOnTouchIndexListener(new DeliveryAddressIndexListener(UserDeliveryAddressActivity.this));
            hideLoading();
            addressList.setVisibility(View.VISIBLE);
            indexView.post(new ShowDeliveryIndexRunnable(UserDeliveryAddressActivity.this));
        }
    }

    /** Opens the editor over the list; a null address makes a new one. */
    void showAddressEditor(CommonDeliveryAddressModel address) {
        // No flag is set here; onBackPressed finds the open editor through its container.
        DeliveryAddressFragment editor = new DeliveryAddressFragment();
        editor.setAddress(address);
        editor.setModeCallback(new DeliveryAddressModeListener(this));
        // commitAllowingStateLoss avoids the exception commit throws once state has been saved.
        getFragmentManager().beginTransaction().replace(R.id.address_editor_container, editor, DeliveryAddressFragment.class.getSimpleName()).commitAllowingStateLoss();
        addressList.setVisibility(View.GONE);
        indexView.post(new HideDeliveryIndexRunnable(this));
    }

    void hideAddressEditor() {
        Fragment editor = getFragmentManager().findFragmentById(R.id.address_editor_container);
        if (editor != null) {
            getFragmentManager().beginTransaction().remove(editor).commitAllowingStateLoss();
        }
        // The title returns to the list mode whether or not an editor was found.
        updateTitle(2);
    }

    /** 0: editing an address; 1: a new address; otherwise the list. */
    void updateTitle(int mode) {
        // updateTitle(1) shows the new-address title, and any value other than 0 or 1, such as 2,
        // shows the list title.
        getSupportActionBar().setTitle(mode == 0 ? R.string.user_edit_address : mode == 1 ? R.string.user_new_address : R.string.user_delivery_address);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.user_add_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Add is not blocked while an editor is open; the new editor replaces the one in the
        // container.
        if (item.getItemId() == R.id.action_add) {
            isNewAddress = true;
            showAddressEditor(null);
            updateTitle(1);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // An editor in the container makes back go to the mode listener with false instead of
        // leaving the screen.
        if (getFragmentManager().findFragmentById(R.id.address_editor_container) != null) {
            new DeliveryAddressModeListener(this).onModeChanged(false);
            return;
        }
        super.onBackPressed();
    }

    /** Loading views that have announced themselves; a later event from one is its reload button. */
    private final Set<LoadingFragment> announced = Collections.newSetFromMap(new WeakHashMap<LoadingFragment, Boolean>());

    @BusReceiver
    public void onLoadingEvent(String event) {
        LoadingFragment loading = getLoadingFragment();
        // Set.add returns false for a loading view already recorded, so its first event only
        // registers it and a later one reloads; weak keys let discarded views drop out.
        if (PROGRESS_TAG.equals(event) && loading != null && !announced.add(loading)) {
            refreshAddresses();
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering first keeps the bus from calling a destroyed activity.
        Bus.getDefault().unregister(this);
        super.onDestroy();
    }
}
