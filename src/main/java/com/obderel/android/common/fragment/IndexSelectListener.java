/*
 * Scrolls the contact list to the title row of the index letter at the given position.
 */
package com.obderel.android.common.fragment;

import com.obderel.android.widget.ListIndexView;

class IndexSelectListener implements ListIndexView.IndexSelectCallback {
    final ContactListFragment fragment;

    IndexSelectListener(ContactListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onIndexSelected(int position) {
        // position indexes letters; titlePositions is built in the same sorted order, so the
        // matching entry is that letter's title row.
        fragment.listView.setSelection(fragment.titlePositions.get(position));
    }
}
