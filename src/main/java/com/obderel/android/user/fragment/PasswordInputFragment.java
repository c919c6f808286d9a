/*
 * Collects a password in a dialog and passes it to the listener once the OK button finds the field
 * non-empty. setTitle and the listener must be set before the view is built. Cancel closes the
 * dialog without calling the listener.
 */
package com.obderel.android.user.fragment;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.obderel.android.R;

/**
 * Asks for the pay password. An empty entry is refused on the field; a typed one goes to the
 * listener and the dialog closes.
 */
public class PasswordInputFragment extends DialogFragment {

    public interface OnPasswordInputListener {
        void onPasswordInput(String password);
    }

    private OnPasswordInputListener listener;
    private String title;

    public void setOnPasswordInputListener(OnPasswordInputListener listener) {
        this.listener = listener;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_password_input, container, false);
        ((TextView) view.findViewById(R.id.password_input_title)).setText(title);
        final EditText input = (EditText) view.findViewById(R.id.password_input_edit);
        view.findViewById(R.id.password_input_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String password = input.getText().toString();
                // Only an empty entry is refused; spaces count as a password and are passed on
                // untrimmed.
                if (password.isEmpty()) {
                    input.setError(getString(R.string.train_pay_password_empty));
                    return;
                }
                // The state-loss variant lets the dismiss go through even after the host's state
                // is saved. The listener runs after the dismiss call.
                dismissAllowingStateLoss();
                // With no listener set, the password is dropped once the dialog closes.
                if (listener != null) {
                    listener.onPasswordInput(password);
                }
            }
        });
        view.findViewById(R.id.password_input_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
            }
        });
        return view;
    }
}
