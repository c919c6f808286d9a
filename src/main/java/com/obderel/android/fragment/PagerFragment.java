/*
 * Base type for home screen pages that a caller can ask to reload their content through refresh.
 */
package com.obderel.android.fragment;

import android.app.Fragment;

/**
 * A tab page of the home screen, which can redraw itself from fresh data.
 */
public abstract class PagerFragment extends Fragment {
    public abstract void refresh();
}
