/*
 * Lists staff for picking travellers, mixing title rows and person rows that the models themselves
 * mark with isTitle. Taps edit the list the page hands in through setChosenList, not a copy, so
 * the page sees each change at once. Check marks are read from that same list on every bind. Two
 * view types keep a recycled title view from being handed to a person row and the other way round,
 * which the casts in getView rely on.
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

import java.util.ArrayList;

/**
 * Rows of the company staff page: title rows (one per first letter, shown while the index is on)
 * and person rows that a tap adds to or removes from the page's chosen list.
 */
public class PassengerAdapter extends ArrayAdapter<PersonModel> {
    private static final int TYPE_TITLE = 0;
    private static final int TYPE_PERSON = 1;

    final int passengerType;
    final boolean indexEnabled;
    final boolean singleSelect;
    /**
     * Kept for the page's index; getView doesn't read this or indexLetters.
     */
    final ArrayList<Integer> titlePositions;
    final ArrayList<String> indexLetters;
    /**
     * An empty list of the adapter's own until setChosenList replaces it; taps made before that
     * change only this list.
     */
    private ArrayList<PersonModel> chosen = new ArrayList<>();

    public PassengerAdapter(Context context, int passengerType, boolean indexEnabled, boolean singleSelect,
                            ArrayList<Integer> titlePositions, ArrayList<String> indexLetters) {
        // A page whose screen has closed while its list loaded builds this with no activity.
        super(context != null ? context : MiutripApplication.getInstance(), 0);
        this.passengerType = passengerType;
        this.indexEnabled = indexEnabled;
        this.singleSelect = singleSelect;
        this.titlePositions = titlePositions;
        this.indexLetters = indexLetters;
    }

    /** The list a tap edits: the staff page's own copy of the selection. */
    public void setChosenList(ArrayList<PersonModel> chosen) {
        this.chosen = chosen;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Must agree with the casts in getView: a title model always gets a TextView and a person
        // model a CheckedTextView.
        return getItem(position).isTitle ? TYPE_TITLE : TYPE_PERSON;
    }

    @Override
    public boolean isEnabled(int position) {
        // Title rows can't be clicked or focused as list items.
        return !getItem(position).isTitle;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final PersonModel person = getItem(position);
        if (person.isTitle) {
            TextView title = convertView != null ? (TextView) convertView
                    : (TextView) View.inflate(getContext(), R.layout.picker_title_row, null);
            title.setText(person.nameFirstLetter);
            // With the index off, the title row stays in the list but takes no space.
            title.setVisibility(indexEnabled ? View.VISIBLE : View.GONE);
            return title;
        }
        final CheckedTextView row = convertView != null ? (CheckedTextView) convertView
                : (CheckedTextView) View.inflate(getContext(), R.layout.picker_check_row, null);
        // Falls back to the English full name when the user name is null or empty.
        row.setText(TextUtils.isEmpty(person.userName) ? person.fullENName : person.userName);
        // contains uses PersonModel's equals, so a person shows checked only if a stored entry
        // matches it by that rule.
        row.setChecked(chosen.contains(person));
        row.setOnClickListener(v -> toggle(person));
        return row;
    }

    /** Adds or removes the person; with single selection a new choice replaces the old one. */
    void toggle(PersonModel person) {
        // With single selection, tapping the chosen person clears the choice and leaves nothing
        // chosen; tapping another replaces it, e.g. chosen [A], tap B gives [B].
        if (chosen.contains(person)) {
            chosen.remove(person);
        } else {
            if (singleSelect) {
                chosen.clear();
            }
            chosen.add(person);
        }
        // Redraws so every visible row reads its check mark from the list again.
        notifyDataSetChanged();
    }
}
