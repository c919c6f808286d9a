/*
 * Shows saved passengers in a list where title rows (isTitle) show a letter and person rows show a
 * check mark. The check state is read from and written to PassengerCache's shared selection rather
 * than kept in the adapter, so other screens see every change. After each tap the list redraws,
 * and when the context is SelectPolicyActivity its bottom bar updates too.
 */
package com.obderel.android.common.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckedTextView;
import android.widget.TextView;

import com.obderel.android.MiutripApplication;
import com.obderel.android.R;
import com.obderel.android.business.account.PersonModel;
import com.obderel.android.common.SelectPolicyActivity;
import com.obderel.android.data.PassengerCache;

import java.util.ArrayList;

/**
 * Rows of a saved-passengers page: letter titles and passengers. While selectable, a tap adds the
 * passenger to, or removes them from, the shared selection in PassengerCache.
 */
public class ContactListAdapter extends ArrayAdapter<PersonModel> {
    /** selectMode 1 keeps one passenger at most; any other mode allows several. */
    public static final int SELECT_SINGLE = 1;

    final int selectMode;
    final boolean selectable;
    final ArrayList<String> letters;
    final ArrayList<Integer> titlePositions;
    /**
     * When not empty, it is appended after every passenger's name.
     */
    final String policyName;

    public ContactListAdapter(Context context, int selectMode, boolean selectable, ArrayList<String> letters,
                              ArrayList<Integer> titlePositions, String policyName) {
        // A page whose screen has closed while its list loaded builds this with no activity.
        super(context != null ? context : MiutripApplication.getInstance(), 0);
        this.selectMode = selectMode;
        this.selectable = selectable;
        this.letters = letters;
        this.titlePositions = titlePositions;
        this.policyName = policyName;
    }

    public void addAll(ArrayList<PersonModel> persons) {
        super.addAll(persons);
    }

    @Override
    public int getViewTypeCount() {
        // Two view types keep title rows and person rows in separate recycling pools, which the
        // casts in getView depend on.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 0 is a title row, and type 1 is a passenger row.
        return getItem(position).isTitle ? 0 : 1;
    }

    @Override
    public boolean isEnabled(int position) {
        // Title rows are never enabled, and no row is enabled when the adapter is not selectable.
        return selectable && !getItem(position).isTitle;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final PersonModel person = getItem(position);
        if (person.isTitle) {
            TextView title = convertView != null ? (TextView) convertView
                    : (TextView) View.inflate(getContext(), R.layout.picker_title_row, null);
            title.setText(person.nameFirstLetter);
            return title;
        }
        CheckedTextView row = convertView != null ? (CheckedTextView) convertView
                : (CheckedTextView) View.inflate(getContext(), R.layout.picker_check_row, null);
        // The English full name is used when userName is empty.
        String name = TextUtils.isEmpty(person.userName) ? person.fullENName : person.userName;
        // For a name N and a policy P, the row shows "N  (P)", with two spaces before the bracket.
        row.setText(TextUtils.isEmpty(policyName) ? name : name + "  (" + policyName + ")");
        // The check mark follows the shared list's contains, so it depends on how PersonModel
        // compares.
        row.setChecked(PassengerCache.getInstance().selectedPassengers.contains(person));
        row.setEnabled(selectable);
        // The listener is cleared when not selectable, because recycled rows may still carry an
        // old one.
        row.setOnClickListener(selectable ? v -> toggle(person) : null);
        return row;
    }

    void toggle(PersonModel person) {
        ArrayList<PersonModel> selected = PassengerCache.getInstance().selectedPassengers;
        // Example in SELECT_SINGLE mode: from [A], tapping B clears the list and gives [B], and
        // tapping B again gives an empty list. In other modes B is simply added, giving [A, B].
        if (selected.contains(person)) {
            selected.remove(person);
        } else {
            if (selectMode == SELECT_SINGLE) {
                selected.clear();
            }
            selected.add(person);
        }
        // The redraw updates every row's check mark, since a single-select tap can uncheck another
        // row.
        notifyDataSetChanged();
        // The constructor may fall back to the application context, so the cast is guarded by this
        // type check.
        if (getContext() instanceof SelectPolicyActivity) {
            ((SelectPolicyActivity) getContext()).refreshState();
        }
    }
}
