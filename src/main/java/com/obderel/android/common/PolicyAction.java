/*
 * Callback whose onAction starts the activity's policy load through loadPolicy.
 */
package com.obderel.android.common;

class PolicyAction
    implements SimpleCallback
{

    final SelectPolicyActivity activity;

    public void onAction()
    {
        activity.loadPolicy();
    }

    PolicyAction(SelectPolicyActivity activity)
    {
        this.activity = activity;
    }
}
