package com.obderel.android.user.activity;

import android.app.Activity;
import android.app.FragmentManager;

import com.obderel.android.fragment.LoadingFragment;

/**
 * The loading view of the order and approval screens: a LoadingFragment over the content that
 * posts the screen's tag on the Bus, which starts the screen's load (and again on reload).
 */
final class LoadingSupport {
    static final String TAG = "LoadingFragment";

    private LoadingSupport() {
    }

    static void start(Activity activity, int containerId, String event, int color) {
        FragmentManager fm = activity.getFragmentManager();
        LoadingFragment current = find(activity);
        if (current != null) {
            current.reload();
            return;
        }
        fm.beginTransaction().add(containerId, LoadingFragment.newInstance(event, color), TAG).commitAllowingStateLoss();
    }

    static LoadingFragment find(Activity activity) {
        return (LoadingFragment) activity.getFragmentManager().findFragmentByTag(TAG);
    }

    static void hide(Activity activity) {
        LoadingFragment current = find(activity);
        if (current != null) {
            activity.getFragmentManager().beginTransaction().remove(current).commitAllowingStateLoss();
        }
    }
}
