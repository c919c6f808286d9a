/*
 * Wraps one switch view and keeps its checked state in a field that getValue returns. The label
 * and the initial value are applied when the view is created. After that, the field follows each
 * user or code change and reports it to the listener.
 */
package com.obderel.android.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.obderel.android.R;

/** One labelled switch; every change of its value is reported to the listener. */
public class ToggleFragment extends Fragment {

    public interface BooleanListener {
        void onValueChanged(boolean value);
    }

    private BooleanListener listener;
    private String label;
    /**
     * Starts true, so the switch shows on until the user changes it.
     */
    private boolean value = true;
    private CompoundButton toggle;

    public void setBooleanListener(BooleanListener listener) {
        this.listener = listener;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public boolean getValue() {
        return value;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.toggle_fragment, container, false);
        toggle = (CompoundButton) view.findViewById(R.id.toggle_switch);
        toggle.setText(label);
        // Set before the change listener is attached, so showing the initial value does not report
        // a change.
        toggle.setChecked(value);
        toggle.setOnCheckedChangeListener((button, checked) -> {
            // The field is updated before the listener runs, so getValue() inside the listener
            // already returns the new value.
            value = checked;
            if (listener != null) {
                listener.onValueChanged(checked);
            }
        });
        return view;
    }
}
