/*
 * Applies a train policy response. It stores the response on the activity, copies the booking flag
 * and caches it. When isTrainNeedRC is "T", it copies the policy name, seat fields and reason into
 * trainModel and sets hasPolicy. It ends by dismissing the progress dialog with a success message.
 */
package com.obderel.android.common;

import com.obderel.android.R;
import com.obderel.android.business.account.CorpPolicyResponse;
import com.obderel.android.data.AppCacheManager;
import com.obderel.android.fragment.ProgressDialogFragment;

import rx.functions.Action1;

class TrainPolicyLoadSubscriber
    implements Action1
{

    final SelectPolicyActivity activity;
    final ProgressDialogFragment fragment;

    public void call(Object obj)
    {
        handleTrainPolicy((CorpPolicyResponse)obj);
    }

    public void handleTrainPolicy(CorpPolicyResponse response)
    {
        activity.trainPolicy = response;
        activity.trainModel.canBook = response.isTrainBooking;
        AppCacheManager.getInstance().put(CorpPolicyResponse.class.getName(), response);
        // The check ignores case, so "t" also matches, and a null flag gives false. The flight
        // loader's "F" check, by contrast, is case-sensitive.
        if ("T".equalsIgnoreCase(response.isTrainNeedRC))
        {
            activity.trainModel.policyName = response.policyName;
            activity.trainModel.hasPolicy = true;
            activity.trainModel.gSeat = response.gSeat;
            activity.trainModel.dSeat = response.dSeat;
            activity.trainModel.commonSeat = response.commonSeat;
            activity.trainModel.trainReason = response.trainReason;
        } else
        {
            // In this branch the policy name, seat and reason fields keep any earlier values.
            activity.trainModel.hasPolicy = false;
        }
        fragment.dismissWithMessage(activity.getString(R.string.login_tip_success));
    }

    TrainPolicyLoadSubscriber(SelectPolicyActivity activity, ProgressDialogFragment fragment)
    {
        this.activity = activity;
        this.fragment = fragment;
    }
}
