/*
 * A ProgressBar that turns a load state number into how the bar looks.
 */
package com.obderel.android.common;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * The spinner of the order-result page: it turns while loading (state 0) and stops when the load
 * is done (1, full) or has failed (2, empty).
 */
public class LoadStateView extends ProgressBar {
    public static final int STATE_LOADING = 0;
    public static final int STATE_DONE = 1;

    public LoadStateView(Context context) {
        super(context);
    }

    public LoadStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewState(int state) {
        // Example: state 0 spins; state 1 is determinate at getMax(), so 100 of 100 for the
        // default max; state 2, or any other value, is determinate at 0.
        setIndeterminate(state == STATE_LOADING);
        setProgress(state == STATE_DONE ? getMax() : 0);
    }
}
