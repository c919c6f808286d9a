/*
 * Edits one delivery address: the three fields start from the given address or empty, and save or
 * delete goes to the server. Save goes through ProfileService and delete through AccountService.
 * Both report true to the mode callback on success, while cancel reports false without a request.
 * Failures show their message on this view and leave the editor as it is. setAddress and
 * setModeCallback must be called before the view is built.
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
import com.obderel.android.account.mapping.ProfileService;
import com.obderel.android.business.account.DeleteDeliverRequest;
import com.obderel.android.business.account.SaveDeliverRequest;
import com.obderel.android.business.flight.CommonDeliveryAddressModel;
import com.obderel.android.helper.DialogHelper;
import com.obderel.android.util.StringUtils;

/**
 * Edits one delivery address (or a new one when none is given). Saving or deleting changes the
 * server's addresses and reports true; cancelling reports false.
 */
public class DeliveryAddressFragment extends Fragment {

    public interface DeliveryModeCallback {
        void onModeChanged(boolean isEditMode);
    }

    /**
     * Null means a new address: there is no delete button, and save sends no id.
     */
    private CommonDeliveryAddressModel address;
    private DeliveryModeCallback callback;
    EditText receiverInput;
    EditText mobileInput;
    EditText addressInput;

    public void setAddress(CommonDeliveryAddressModel address) {
        this.address = address;
    }

    public void setModeCallback(DeliveryModeCallback callback) {
        this.callback = callback;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.user_address_editor, container, false);
        receiverInput = (EditText) view.findViewById(R.id.address_edit_receiver);
        mobileInput = (EditText) view.findViewById(R.id.address_edit_mobile);
        addressInput = (EditText) view.findViewById(R.id.address_edit_address);
        View delete = view.findViewById(R.id.address_edit_delete);
        if (address != null) {
            receiverInput.setText(address.receiver);
            mobileInput.setText(address.mobile);
            addressInput.setText(address.address);
        }
        // Delete is hidden for a new address, so delete() is only reached with a non-null address
        // and its id.
        delete.setVisibility(address == null ? View.GONE : View.VISIBLE);
        // A clickable root keeps touches on the editor's blank areas from reaching the views
        // beneath it.
        view.setClickable(true);
        view.findViewById(R.id.address_edit_save).setOnClickListener(v -> save());
        view.findViewById(R.id.address_edit_cancel).setOnClickListener(v -> callback.onModeChanged(false));
        delete.setOnClickListener(v -> delete());
        return view;
    }

    void save() {
        CommonDeliveryAddressModel saved = new CommonDeliveryAddressModel();
        saved.id = address == null ? null : address.id;
        saved.receiver = receiverInput.getText().toString().trim();
        saved.mobile = mobileInput.getText().toString().trim();
        saved.address = addressInput.getText().toString().trim();
        // Checks run receiver, then mobile, then address, on trimmed text, and stop at the first
        // failure, so only one field shows an error at a time.
        if (StringUtils.isEmpty(saved.receiver)) {
            receiverInput.setError(getString(R.string.user_receiver_empty));
            return;
        }
        // The mobile must pass StringUtils.isMobile, not just be non-empty.
        if (!StringUtils.isMobile(saved.mobile)) {
            mobileInput.setError(getString(R.string.input_phone_error));
            return;
        }
        if (StringUtils.isEmpty(saved.address)) {
            addressInput.setError(getString(R.string.user_address_detail_empty));
            return;
        }
        SaveDeliverRequest request = new SaveDeliverRequest();
        request.deliver = saved;
        // The keyboard is hidden before the request, whatever its outcome.
        DialogHelper.hideKeyboard(addressInput);
        // True tells the host the server's addresses changed; it is sent only after the save
        // succeeds.
        ProfileService.saveDeliver(request).subscribe(r -> callback.onModeChanged(true),
                error -> DialogHelper.showMessage(getView(), error.getMessage()));
    }

    void delete() {
        DeleteDeliverRequest request = new DeleteDeliverRequest();
        // Only the id is sent; the address's other fields play no part in deletion.
        request.deliverId = address.id;
        AccountService.deleteDeliver(request).subscribe(r -> callback.onModeChanged(true),
                error -> DialogHelper.showMessage(getView(), error.getMessage()));
    }
}
