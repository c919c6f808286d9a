/*
 * Binds contacts to rows of a RecyclerView, with a letter header above the first row of each
 * initial. The contacts and initials lists are held as given and read in parallel by position, so
 * both must stay the same length and change together. Row taps pass the contact to the select
 * callback. The delete button reports a position to the other callback, which owns the removal.
 */
package com.obderel.android.user.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obderel.android.R;
import com.obderel.android.business.account.ContactModel;

import java.util.List;

/**
 * The saved contacts, in the order given (sorted by initial), each row with its initial letter
 * when it starts a new letter. A tap selects a contact; its delete button removes it.
 */
public class ContactListAdapter extends RecyclerView.Adapter<ContactListAdapter.Holder> {

    public interface ContactSelectCallback {
        void onContactSelected(ContactModel contact);
    }

    public interface ContactPositionCallback {
        void onItemRemoved(int position);
    }

    private final List<ContactModel> contacts;
    private final List<String> initials;
    private final ContactSelectCallback selectCallback;
    private final ContactPositionCallback positionCallback;

    public ContactListAdapter(List<ContactModel> contacts, List<String> initials, ContactSelectCallback selectCallback, ContactPositionCallback positionCallback) {
        this.contacts = contacts;
        this.initials = initials;
        this.selectCallback = selectCallback;
        this.positionCallback = positionCallback;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.user_contact_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        final ContactModel contact = contacts.get(position);
        String initial = initials.get(position);
        // The header shows when the initial differs from the row above: initials A, A, B show it
        // on rows 0 and 2 only.
        boolean first = position == 0 || !initial.equals(initials.get(position - 1));
        holder.letter.setText(initial);
        // Set on every bind, since a recycled row may still carry a visible header from its last
        // contact.
        holder.letter.setVisibility(first ? View.VISIBLE : View.GONE);
        holder.name.setText(contact.displayName());
        holder.englishName.setText(contact.fullENName);
        holder.itemView.setOnClickListener(v -> selectCallback.onContactSelected(contact));
        // The position is read when tapped, not when bound, so a row that has moved since binding
        // reports where it now is.
        holder.delete.setOnClickListener(v -> positionCallback.onItemRemoved(holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return contacts.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        final TextView letter;
        final TextView name;
        final TextView englishName;
        final View delete;

        Holder(View view) {
            // Looked up once per inflated row, so binding only sets text and listeners.
            super(view);
            letter = (TextView) view.findViewById(R.id.contact_letter);
            name = (TextView) view.findViewById(R.id.contact_name);
            englishName = (TextView) view.findViewById(R.id.contact_en_name);
            delete = view.findViewById(R.id.contact_delete);
        }
    }
}
