/*
 * Applies a hotel policy response. It stores the response as the activity's hotelPolicy, copies
 * the booking flag into hotelModel and caches it. It then derives policy text and finally
 * dismisses the progress dialog with a success message. Unlike the flight loader, it checks no RC
 * flag and does not call proceed.
 */
package com.obderel.android.common;

import com.obderel.android.R;
import com.obderel.android.business.account.CorpPolicyResponse;
import com.obderel.android.data.AppCacheManager;
import com.obderel.android.fragment.ProgressDialogFragment;
import com.obderel.android.helper.PolicyHelper;

import rx.functions.Action1;

class HotelPolicyLoadSubscriber
    implements Action1
{

    final SelectPolicyActivity activity;
    final ProgressDialogFragment fragment;

    public void call(Object obj)
    {
        handleHotelPolicy((CorpPolicyResponse)obj);
    }

    public void handleHotelPolicy(CorpPolicyResponse response)
    {
        activity.hotelPolicy = response;
        activity.hotelModel.canBook = response.isHotelBooking;
        // This uses the same cache key as the flight and train loaders, so the last loaded
        // response replaces the earlier ones.
        AppCacheManager.getInstance().put(CorpPolicyResponse.class.getName(), response);
        String policyText = PolicyHelper.getPolicyText(activity.getApplicationContext(), response);
        // When PolicyHelper returns null, hasPolicy is set to false and policyText keeps whatever
        // value it had before.
        if (policyText != null)
        {
            activity.hotelModel.policyText = policyText;
            activity.hotelModel.hasPolicy = true;
        } else
        {
            activity.hotelModel.hasPolicy = false;
        }
        fragment.dismissWithMessage(activity.getString(R.string.login_tip_success));
    }

    HotelPolicyLoadSubscriber(SelectPolicyActivity activity, ProgressDialogFragment fragment)
    {
        this.activity = activity;
        this.fragment = fragment;
    }
}
