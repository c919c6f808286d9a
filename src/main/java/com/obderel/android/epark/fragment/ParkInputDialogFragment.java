/*
 * Shows a title, a text field with a hint and two buttons, forwarding OK with the trimmed text and
 * Done with nothing. Neither button dismisses the dialog here, so it closes only if a callback
 * does so. setPrompt must come before the view is created, since title and hint are read only in
 * onCreateView.
 */
package com.obderel.android.epark.fragment;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.obderel.android.R;

/**
 * Asks for one value. OK passes the typed text on; Done closes without a value.
 */
public class ParkInputDialogFragment extends DialogFragment {
    public interface ParkInputCallback {
        void onInput(String text);
    }

    public interface ParkDoneCallback {
        void onDone();
    }

    private ParkInputCallback inputCallback;
    private ParkDoneCallback doneCallback;
    private String title;
    private String hint;

    public void setParkInputCallback(ParkInputCallback callback) {
        this.inputCallback = callback;
    }

    public void setParkDoneCallback(ParkDoneCallback callback) {
        this.doneCallback = callback;
    }

    public void setPrompt(String title, String hint) {
        this.title = title;
        this.hint = hint;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_park_input, container, false);
        ((TextView) root.findViewById(R.id.park_input_title)).setText(title);
        final EditText input = (EditText) root.findViewById(R.id.park_input);
        input.setHint(hint);
        // The callback field is read at tap time, so a callback set after the dialog shows still
        // receives the text.
        root.findViewById(R.id.park_input_ok).setOnClickListener(v -> {
            if (inputCallback != null) {
                // Leading and trailing spaces are dropped, so input of spaces only arrives as an
                // empty string.
                inputCallback.onInput(input.getText().toString().trim());
            }
        });
        root.findViewById(R.id.park_input_done).setOnClickListener(v -> {
            if (doneCallback != null) {
                doneCallback.onDone();
            }
        });
        return root;
    }
}
