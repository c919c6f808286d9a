/*
 * Applies a flight policy response to the activity's shared flightModel. It copies the booking and
 * insurance flags, dismisses the progress dialog with a success message and caches the response.
 * needFltRc then decides whether policy text is looked up. Both branches end with proceed on the
 * activity's pendingItem, so the pending step continues whether or not a policy applies.
 */
package com.obderel.android.common;

import com.obderel.android.R;
import com.obderel.android.business.account.CorpPolicyResponse;
import com.obderel.android.data.AppCacheManager;
import com.obderel.android.fragment.ProgressDialogFragment;
import com.obderel.android.helper.PolicyHelper;

import rx.functions.Action1;

class FlightPolicyLoadSubscriber
    implements Action1
{

    final SelectPolicyActivity activity;
    final ProgressDialogFragment fragment;

    public void call(Object obj)
    {
        handleFlightPolicy((CorpPolicyResponse)obj);
    }

    public void handleFlightPolicy(CorpPolicyResponse response)
    {
        activity.flightModel.canBook = response.isFltBooking;
        activity.flightModel.insuranceRc = response.insuranceRc;
        fragment.dismissWithMessage(activity.getString(R.string.login_tip_success));
        // The cache key is the response class name. The hotel and train loaders use the same key,
        // so whichever response loads last replaces the others.
        AppCacheManager.getInstance().put(CorpPolicyResponse.class.getName(), response);
        // A missing flag is treated as "F"
        if (response.isNeedFltRC == null)
        {
            activity.flightModel.needFltRc = "F";
        } else
        {
            activity.flightModel.needFltRc = response.isNeedFltRC;
        }
        // This test reads the model, so a null flag, stored as "F" above, takes the no-policy
        // branch. The match is case-sensitive.
        if ("F".equals(activity.flightModel.needFltRc))
        {
            activity.flightModel.hasPolicy = false;
            activity.proceed(activity.pendingItem);
        } else
        {
            String policyText = PolicyHelper.getPolicyText(activity.getApplicationContext(), response);
            // A null text from PolicyHelper means there is no policy to show. In that case
            // hasPolicy is cleared, but policyText keeps any earlier value.
            if (policyText != null)
            {
                activity.flightModel.policyText = policyText;
                activity.flightModel.hasPolicy = true;
            } else
            {
                activity.flightModel.hasPolicy = false;
            }
            activity.proceed(activity.pendingItem);
        }
    }

    FlightPolicyLoadSubscriber(SelectPolicyActivity activity, ProgressDialogFragment fragment)
    {
        this.activity = activity;
        this.fragment = fragment;
    }
}
