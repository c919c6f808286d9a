/*
 * Gives a list page one LoadingFragment at a time: showLoading reveals the container, replaces
 * whatever it holds with a new LoadingFragment and keeps the reference that getLoadingFragment
 * returns.
 */
package com.obderel.android.widget;

import android.app.Fragment;
import android.view.View;

import com.obderel.android.fragment.LoadingFragment;

/**
 * Base of the list pages: shows a LoadingFragment (tag "LoadingFragment") in one of its
 * containers. The LoadingFragment posts the given event on the bus when it starts and on retry;
 * that post is what starts the page's load.
 */
public class BaseListFragment extends Fragment {
    public static final String LOADING_TAG = "LoadingFragment";

    private LoadingFragment loadingFragment;

    /** Replaces this page's loading view in containerId with a new one that asks for event. */
    public LoadingFragment showLoading(int containerId, String event, int color) {
        // Before the view exists getView is null, so the container is not made visible, but the
        // transaction is still committed.
        View root = getView();
        View container = root == null ? null : root.findViewById(containerId);
        if (container != null) {
            container.setVisibility(View.VISIBLE);
        }
        loadingFragment = LoadingFragment.newInstance(event, color);
        // commitAllowingStateLoss lets this run after the state is saved without an
        // IllegalStateException; a change made then may be dropped when the activity is restored.
        getFragmentManager().beginTransaction().replace(containerId, loadingFragment, LOADING_TAG).commitAllowingStateLoss();
        return loadingFragment;
    }

    /** This page's own loading view (pages share the tag, so it is not looked up by tag). */
    public LoadingFragment getLoadingFragment() {
        return loadingFragment;
    }
}
