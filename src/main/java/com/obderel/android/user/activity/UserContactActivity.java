/*
 * Shows the user's company contacts as a letter-indexed list and lets the user open, add or delete
 * one. onCreate shows the loading view and calls start, which takes the user info from the cache
 * or the server and passes its corpID to loadContacts; that request's success and error actions
 * both receive the same loading fragment. LoadContactsTask reorders the contacts field and fills
 * initials and indexPositions, which the index touch listener reads to scroll. isEditing stays set
 * while the editor fragment covers the list and blocks the add button, and a repeated bus event
 * from the loading view reruns start.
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
import com.obderel.android.business.account.ContactModel;
import com.obderel.android.business.account.DeleteMemberPassengerRequest;
import com.obderel.android.business.account.GetContactRequest;
import com.obderel.android.business.account.UserInfoRequest;
import com.obderel.android.business.account.UserInfoResponse;
import com.obderel.android.data.AppCacheManager;
import com.obderel.android.fragment.LoadingFragment;
import com.obderel.android.fragment.ProgressDialogFragment;
import com.obderel.android.helper.DialogHelper;
import com.obderel.android.user.adapter.ContactListAdapter;
import com.obderel.android.user.fragment.ContactEditorFragment;
import com.obderel.android.util.StringUtils;
import com.obderel.android.widget.ListIndexView;

import java.util.ArrayList;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.Collections;
import java.util.List;

/**
 * The user's saved contacts (travellers), sorted by initial with a letter index. A contact opens in
 * the editor; the toolbar adds one; a row's delete button deletes it on the server.
 */
public class UserContactActivity extends BaseActivity {
    /**
     * Tag of the loading fragment, and also the bus event string that onLoadingEvent accepts.
     */
    static final String PROGRESS_TAG = "UserContactActivity";

    RecyclerView contactList;
    ListIndexView indexView;
    ArrayList<ContactModel> contacts = new ArrayList<>();
    /** The initial letter of each contact, in list order. */
    List<String> initials = new ArrayList<>();
    /**
     * Row of the first contact under each index letter, parallel to the letters given to
     * indexView; letters [A, B, Z] come with positions like [0, 1, 3].
     */
    List<Integer> indexPositions = new ArrayList<>();
    boolean isNewContact;
    /**
     * Set by showContactEditor; while true the add item is ignored and back closes the editor
     * instead of the screen.
     */
    boolean isEditing;
    UserInfoResponse userInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration comes before the loading view is shown, so onLoadingEvent is already
        // subscribed when that view exists.
        Bus.getDefault().register(this);
        setContentView(R.layout.user_contact_layout);
        getSupportActionBar().setTitle(R.string.user_Contact);
        contactList = (RecyclerView) findViewById(R.id.contact_list);
        contactList.setLayoutManager(new LinearLayoutManager(this));
        indexView = (ListIndexView) findViewById(R.id.contact_index);
        // The touched index slot is mapped through indexPositions to a row, which is scrolled to
        // the top with no offset; with positions [0, 1, 3], touching the third letter puts row 3
        // first.
        indexView.setOnTouchIndexListener(position -> ((LinearLayoutManager) contactList.getLayoutManager())
                .scrollToPositionWithOffset(indexPositions.get(position), 0));
        showProgress(R.id.contact_progress_layout, PROGRESS_TAG, ContextCompat.getColor(this, R.color.blue));
        start();
    }

    /** Loads the contacts of the user's company, first the user's info when it is not cached. */
    void start() {
        // The loading fragment is taken before the possible network call so the error action can
        // still reach it.
        LoadingFragment progress = getLoadingFragment();
        userInfo = AppCacheManager.getInstance().getUserInfo(this);
        // A cached user info skips the request; otherwise the fetched info is cached before
        // loading, so a later start finds it.
        if (userInfo != null) {
            loadContacts(userInfo.corpID);
        } else {
            AccountService.getUserInfo(new UserInfoRequest()).subscribe(info -> {
                userInfo = info;
                AppCacheManager.getInstance().saveUserInfo(this, info);
                loadContacts(info.corpID);
            }, new ContactLoadErrorAction(this, progress));
        }
    }

    /** Puts the loading view into the container and returns it. */
    public LoadingFragment showProgress(int containerId, String tag, int color) {
        showLoadingFragment(containerId, tag, color);
        return getLoadingFragment();
    }

    void loadContacts(String corpId) {
        // After hideLoading there is no loading fragment, for example on a reload, so one is shown
        // again before the request.
        LoadingFragment progress = getLoadingFragment();
        if (progress == null) {
            progress = showProgress(R.id.contact_progress_layout, PROGRESS_TAG, ContextCompat.getColor(this, R.color.blue));
        }
        GetContactRequest request = new GetContactRequest();
        request.corpId = corpId;
        AccountService.getContact(request).subscribe(new ContactListAction(this, progress), new ContactLoadErrorAction(this, progress));
    }

    /** Sorts the contacts by the initial of their name and builds the index letters. */
    class LoadContactsTask extends AsyncTask<Void, Void, ArrayList<String>> {
        @Override
        protected ArrayList<String> doInBackground(Void... params) {
            // keys holds each name as uppercase pinyin and order the original indexes, which are
            // sorted by key instead of moving the contacts; Collections.sort is stable, so equal
            // keys keep the server's order.
            final List<String> keys = new ArrayList<>();
            List<Integer> order = new ArrayList<>();
            for (int i = 0; i < contacts.size(); i++) {
                keys.add(StringUtils.toPinyin(contacts.get(i).displayName()).toUpperCase());
                order.add(i);
            }
            Collections.sort(order, (a, b) -> keys.get(a).compareTo(keys.get(b)));
            ArrayList<ContactModel> sorted = new ArrayList<>();
            List<String> sortedInitials = new ArrayList<>();
            ArrayList<String> letters = new ArrayList<>();
            List<Integer> positions = new ArrayList<>();
            for (int i : order) {
                String key = keys.get(i);
                // Only a first character from A to Z is its own letter; an empty key or any other
                // first character becomes "#". Keys such as "1ABC" sort before "A" and keys above
                // "Z" after it, so "#" rows can sit at both ends.
                String initial = key.length() > 0 && key.charAt(0) >= 'A' && key.charAt(0) <= 'Z' ? key.substring(0, 1) : "#";
                // A letter is recorded the first time it is seen, together with the row it starts
                // at: keys "AN", "BAI", "BO", "ZHANG" give letters [A, B, Z] and positions [0, 1,
                // 3]. Only the first sighting counts, so "#" points at its first row.
                if (!letters.contains(initial)) {
                    letters.add(initial);
                    positions.add(sorted.size());
                }
                sorted.add(contacts.get(i));
                sortedInitials.add(initial);
            }
            // The three fields are replaced together so contacts, initials and indexPositions
            // describe the same row order.
            contacts = sorted;
            initials = sortedInitials;
            indexPositions = positions;
            return letters;
        }

        @Override
        protected void onPostExecute(ArrayList<String> letters) {
            // The adapter gets the sorted list and its initials, which line up row by row.
            contactList.setAdapter(new ContactListAdapter(contacts, initials, new ContactSelectListener(UserContactActivity.this), new ContactPositionListener(UserContactActivity.this)));
            indexView.setIndexLetters(letters);
            hideLoading();
            contactList.setVisibility(View.VISIBLE);
            // Showing the index is posted to the index view's queue, so it runs after the current
            // work on the main thread.
            indexView.post(new ShowContactIndexRunnable(UserContactActivity.this));
        }
    }

    void deleteContact(int position) {
        DeleteMemberPassengerRequest request = new DeleteMemberPassengerRequest();
        // position is a row of the sorted list, so it indexes contacts as reordered by
        // LoadContactsTask.
        request.passengerId = contacts.get(position).id;
        ProgressDialogFragment progress = DialogHelper.showProgress(this, getString(R.string.user_contact_deleting));
        // The same progress dialog goes to both actions so either outcome can close it.
        AccountService.deleteMemberPassenger(request).subscribe(new DeletePassengerAction(this, progress), new DeleteContactErrorAction(this, progress));
    }

    /** Opens the editor over the list; a null contact makes a new one. */
    void showContactEditor(ContactModel contact) {
        // Set before the fragment is added, so the add item is ignored from this call on.
        isEditing = true;
        ContactEditorFragment editor = new ContactEditorFragment();
        editor.setContact(contact);
        editor.setRefreshCallback(new ContactRefreshListener(this));
        // commitAllowingStateLoss lets the swap happen even after the activity's state has been
        // saved, where commit would throw.
        getFragmentManager().beginTransaction().replace(R.id.contact_editor_container, editor, ContactEditorFragment.class.getSimpleName()).commitAllowingStateLoss();
        contactList.setVisibility(View.GONE);
        indexView.post(new HideContactIndexRunnable(this));
    }

    void hideContactEditor() {
        // Only removes the fragment, and does nothing when none is shown; isEditing, the title and
        // the list's visibility are left to the caller.
        Fragment editor = getFragmentManager().findFragmentById(R.id.contact_editor_container);
        if (editor != null) {
            getFragmentManager().beginTransaction().remove(editor).commitAllowingStateLoss();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.user_add_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // While the editor is open the add item falls through to the default handling.
        if (item.getItemId() == R.id.action_add && !isEditing) {
            isNewContact = true;
            showContactEditor(null);
            getSupportActionBar().setTitle(R.string.user_addContact);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        if (isEditing) {
            // Back while editing goes through the same listener class the editor is given, with
            // both flags false, instead of leaving the screen.
            new ContactRefreshListener(this).onContactStateChanged(false, false);
            return;
        }
        super.onBackPressed();
    }

    /** Loading views that have announced themselves; a later event from one is its reload button. */
    private final Set<LoadingFragment> announced = Collections.newSetFromMap(new WeakHashMap<LoadingFragment, Boolean>());

    @BusReceiver
    public void onLoadingEvent(String event) {
        LoadingFragment loading = getLoadingFragment();
        // Set.add returns false for a fragment already in the set, so the first event from a
        // loading view only records it and a later one reruns start. If fragment F posts the tag
        // twice, the first adds F and the second calls start; a new loading fragment must announce
        // itself again, and weak keys let a discarded one drop out.
        if (PROGRESS_TAG.equals(event) && loading != null && !announced.add(loading)) {
            start();
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering stops bus events from reaching the activity once it is destroyed.
        Bus.getDefault().unregister(this);
        super.onDestroy();
    }
}
