/*
 * Adapts a list of PersonModel search hits to TextView rows and reports a tapped row's person to a
 * single listener. The adapter keeps its own list, which setData fills and clearData empties. Each
 * row is bound in getView with a click handler tied to that row's person.
 */
package com.obderel.android.flight.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obderel.android.R;
import com.obderel.android.business.account.PersonModel;

import java.util.ArrayList;

/** The hits of a traveller search; tapping a row hands the person to the listener. */
public class PassengerAdapter extends BaseAdapter {

    public interface OnPersonSelectListener {
        void onPersonSelected(PersonModel person);
    }

    private final Context context;
    /**
     * The adapter's own list, so later changes to the list a caller passed to setData do not show
     * here.
     */
    private final ArrayList<PersonModel> data = new ArrayList<>();
    private OnPersonSelectListener listener;

    public PassengerAdapter(Context context) {
        this.context = context;
    }

    public void setOnPersonSelectListener(OnPersonSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Replaces the contents without notifying the list, unlike clearData; rows redraw only after
     * notifyDataSetChanged is called.
     */
    public void setData(ArrayList<PersonModel> persons) {
        data.clear();
        data.addAll(persons);
    }

    public void clearData() {
        data.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public PersonModel getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids are not stable across data changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses convertView only when it is already a TextView, so the picker_person_row layout's
        // root must be a TextView for the cast to hold.
        TextView row = convertView instanceof TextView ? (TextView) convertView
                : (TextView) View.inflate(context, R.layout.picker_person_row, null);
        final PersonModel person = data.get(position);
        // Falls back to the English full name when userName is null or "".
        row.setText(TextUtils.isEmpty(person.userName) ? person.fullENName : person.userName);
        // The handler is reattached on every bind so a recycled row reports its current person;
        // the listener field is read at tap time, so a listener set later still applies.
        row.setOnClickListener(v -> {
            if (listener != null) {
                listener.onPersonSelected(person);
            }
        });
        return row;
    }
}
