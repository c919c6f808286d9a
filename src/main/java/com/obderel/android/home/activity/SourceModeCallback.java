/*
 * Saves two values from the source-mode response: the download code URL and the customer service
 * phone, using a fixed default number when none is given.
 */
package com.obderel.android.home.activity;

import com.obderel.android.business.account.GetSourceModeResponse;
import com.obderel.android.storage.AppInfoHelper;
import com.obderel.android.util.StringUtils;

import rx.functions.Action1;

class SourceModeCallback implements Action1
{

    final IndexActivity activity;

    SourceModeCallback(IndexActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void call(Object response)
    {
        this.saveSourceMode((GetSourceModeResponse) response);
    }

    public void saveSourceMode(GetSourceModeResponse result)
    {
        // appCodeUrl is passed on without any check.
        AppInfoHelper.saveDownloadCodeUrl(activity.getApplicationContext(), result.appCodeUrl);
        // sourceDTOMode must not be null or this line throws; a sourceTel that StringUtils.isEmpty
        // accepts falls back to the built-in number.
        if (StringUtils.isEmpty(result.sourceDTOMode.sourceTel))
        {
            AppInfoHelper.saveServicePhone(activity.getApplicationContext(), "4001234567");
        } else
        {
            AppInfoHelper.saveServicePhone(activity.getApplicationContext(), result.sourceDTOMode.sourceTel);
        }
    }
}
