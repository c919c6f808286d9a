/*
 * Refreshes the activity's state whenever the toggle fragment reports a new value. The boolean
 * value itself is not used.
 */
package com.obderel.android.common;

import com.obderel.android.fragment.ToggleFragment;

class ToggleListener
    implements ToggleFragment.BooleanListener
{

    final SelectPolicyActivity activity;

    public void onValueChanged(boolean flag)
    {
        activity.refreshState();
    }

    ToggleListener(SelectPolicyActivity activity)
    {
        this.activity = activity;
    }
}
