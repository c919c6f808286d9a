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

    /**
     * Stores the train policy and caches it under the CorpPolicyResponse class name. The hotel and
     * flight loaders use the same key, so whichever loads last wins.
     */
    public void handleTrainPolicy(CorpPolicyResponse corppolicyresponse)
    {
        activity.trainPolicy = corppolicyresponse;
        activity.trainModel.canBook = corppolicyresponse.isTrainBooking;
        AppCacheManager.getInstance().put(CorpPolicyResponse.class.getName(), corppolicyresponse);
        // The flag is compared ignoring case, so "t" also matches. Null or any other value clears
        // hasPolicy and leaves the other train fields as they were.
        if ("T".equalsIgnoreCase(corppolicyresponse.isTrainNeedRC))
        {
            activity.trainModel.policyName = corppolicyresponse.policyName;
            activity.trainModel.hasPolicy = true;
            activity.trainModel.gSeat = corppolicyresponse.gSeat;
            activity.trainModel.dSeat = corppolicyresponse.dSeat;
            activity.trainModel.commonSeat = corppolicyresponse.commonSeat;
            activity.trainModel.trainReason = corppolicyresponse.trainReason;
        } else
        {
            activity.trainModel.hasPolicy = false;
        }
        // The progress dialog is dismissed only after the model and cache are updated.
        fragment.dismissWithMessage(activity.getString(R.string.login_tip_success));
    }

    TrainPolicyLoadSubscriber(SelectPolicyActivity activity, ProgressDialogFragment progressdialogfragment)
    {
        this.activity = activity;
        fragment = progressdialogfragment;
    }
}
