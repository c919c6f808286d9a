/*
 * Keeps at most one loading fragment per screen. showLoadingFragment replaces the container's
 * content with a new fragment and remembers it. hideLoading removes that remembered fragment and
 * forgets it, so a second call does nothing.
 */
package com.obderel.android;

import android.support.v7.app.AppCompatActivity;

import com.obderel.android.fragment.LoadingFragment;

/**
 * Base of every screen of the app. It shows and hides the loading view that covers a screen's
 * content while it loads.
 */
public class BaseActivity extends AppCompatActivity {
    private LoadingFragment loadingFragment;

    public LoadingFragment getLoadingFragment() {
        return loadingFragment;
    }

    /**
     * Puts a LoadingFragment into the container. It posts {@code tag} on the Bus when it is ready
     * and on every reload; the screen loads when it receives that event.
     */
    public void showLoadingFragment(int containerId, String tag, int color) {
        loadingFragment = LoadingFragment.newInstance(tag, color);
        // commitAllowingStateLoss does not throw when the activity has already saved its state,
        // which commit would.
        getFragmentManager().beginTransaction().replace(containerId, loadingFragment, tag).commitAllowingStateLoss();
    }

    public void hideLoading() {
        // The removal is skipped while the screen is finishing, but the field is cleared either
        // way.
        if (loadingFragment != null && !isFinishing()) {
            getFragmentManager().beginTransaction().remove(loadingFragment).commitAllowingStateLoss();
        }
        loadingFragment = null;
    }
}
