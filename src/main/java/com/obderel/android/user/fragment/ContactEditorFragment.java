/*
 * Fills two name fields from the given contact, or leaves them empty for a new one. On save it
 * sends the contact to the server as a one-item passenger list. setContact and setRefreshCallback
 * must be called before the view is built and its buttons are used. The callback gets (true,
 * false) after a successful save and (false, false) on cancel.
 */
package com.obderel.android.user.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.obderel.android.R;
import com.obderel.android.account.mapping.AccountService;
import com.obderel.android.business.account.ContactModel;
import com.obderel.android.business.account.PersonModel;
import com.obderel.android.business.account.SavePassengerListRequest;
import com.obderel.android.helper.DialogHelper;
import com.obderel.android.util.StringUtils;

import java.util.ArrayList;

/**
 * Edits one contact (or a new one when none is given). Saving sends it to the server and tells the
 * host to refresh; cancelling tells it to close the editor only.
 */
public class ContactEditorFragment extends Fragment {

    public interface RefreshCallback {
        void onContactStateChanged(boolean isRefresh, boolean isEditor);
    }

    /**
     * Null means a new contact; this decides whether the saved record carries an id.
     */
    private ContactModel contact;
    private RefreshCallback callback;
    EditText nameInput;
    EditText englishNameInput;

    public void setContact(ContactModel contact) {
        this.contact = contact;
    }

    public void setRefreshCallback(RefreshCallback callback) {
        this.callback = callback;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.user_contact_editor, container, false);
        nameInput = (EditText) view.findViewById(R.id.contact_edit_name);
        englishNameInput = (EditText) view.findViewById(R.id.contact_edit_en_name);
        if (contact != null) {
            nameInput.setText(contact.userName);
            englishNameInput.setText(contact.fullENName);
        }
        // A clickable root takes touches on the editor's blank areas, so they do not reach the
        // views beneath it.
        view.setClickable(true);
        view.findViewById(R.id.contact_edit_save).setOnClickListener(v -> save());
        view.findViewById(R.id.contact_edit_cancel).setOnClickListener(v -> callback.onContactStateChanged(false, false));
        return view;
    }

    /** Either name will do; the server keeps both. */
    void save() {
        PersonModel saved = new PersonModel();
        // A null id sends the contact as a new record; an existing contact's id goes with its
        // edits.
        saved.id = contact == null ? null : contact.id;
        saved.userName = nameInput.getText().toString().trim();
        saved.fullENName = englishNameInput.getText().toString().trim();
        // Both names are trimmed first, so whitespace-only counts as empty. A blank name with
        // English name "Lee" still saves. The error shows on the name field only.
        if (StringUtils.isEmpty(saved.userName) && StringUtils.isEmpty(saved.fullENName)) {
            nameInput.setError(getString(R.string.user_contact_name_empty));
            return;
        }
        SavePassengerListRequest request = new SavePassengerListRequest();
        request.passengers = new ArrayList<>();
        request.passengers.add(saved);
        // Hidden before the request, so the keyboard is gone whatever the outcome.
        DialogHelper.hideKeyboard(nameInput);
        // On error the message shows on this fragment's view and no callback is made, so the
        // editor and its entered names stay for another try.
        AccountService.savePassengerList(request).subscribe(
                response -> callback.onContactStateChanged(true, false),
                error -> DialogHelper.showMessage(getView(), error.getMessage()));
    }
}
