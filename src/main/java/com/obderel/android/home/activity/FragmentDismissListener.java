/*
 * Refreshes IndexActivity's current fragment whenever a popup fragment is dismissed.
 */
package com.obderel.android.home.activity;

import com.obderel.android.fragment.PopupFragment;

class FragmentDismissListener implements PopupFragment.OnDismissListener
{

    final IndexActivity activity;

    FragmentDismissListener(IndexActivity activity)
    {
        super();
        this.activity = activity;
    }


    @Override
    public void onDismiss()
    {
        // With no current fragment the dismiss is ignored; the getter is called again for the
        // refresh.
        if (activity.getCurrentFragment() != null)
        {
            activity.getCurrentFragment().refresh();
        }
    }

}
