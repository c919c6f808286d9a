/*
 * Inflates a panel showing a message with a close control; dismiss removes the fragment and then
 * tells the listener. The message and listener are held in fields only, so neither survives
 * recreation of the fragment.
 */
package com.obderel.android.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obderel.android.R;

/**
 * A panel laid over a screen's content with a message and a close button. Closing removes it and
 * tells the dismiss listener.
 */
public class PopupFragment extends Fragment {
    public interface OnDismissListener {
        void onDismiss();
    }

    private String message;
    private OnDismissListener onDismissListener;

    public void setMessage(String message) {
        this.message = message;
    }

    public void setOnDismissListener(OnDismissListener listener) {
        this.onDismissListener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.popup_fragment_layout, container, false);
        ((TextView) view.findViewById(R.id.popup_message)).setText(message);
        view.findViewById(R.id.popup_close).setOnClickListener(v -> dismiss());
        return view;
    }

    public void dismiss() {
        // getFragmentManager() is null once the fragment is detached, so removal is skipped then;
        // commitAllowingStateLoss lets the removal go through even after the host has saved its
        // state.
        if (getFragmentManager() != null) {
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
        // The listener is told even when no removal happened, and dismiss may call it again each
        // time it is invoked.
        if (onDismissListener != null) {
            onDismissListener.onDismiss();
        }
    }
}
